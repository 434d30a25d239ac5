package com.milaren.weather.accurate.radar.forecast.b;

import c.b.a.a.g.a.d_2;

class AxisMinimumFormatter implements c.b.a.a.e.e_2 {

    final WeatherMapFragment owner;

    AxisMinimumFormatter(WeatherMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public float a(c.b.a.a.g.b.e_2 dataSet, d_2 dataProvider) {
        // Both arguments are ignored. Every data set gets j() of the chart's left axis.
        return owner.chart.getAxisLeft().j();
    }
}
