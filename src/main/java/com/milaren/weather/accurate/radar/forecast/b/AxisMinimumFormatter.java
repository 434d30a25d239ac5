package com.milaren.weather.accurate.radar.forecast.b;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

class AxisMinimumFormatter implements com.github.mikephil.charting.formatter.IFillFormatter {

    final WeatherMapFragment owner;

    AxisMinimumFormatter(WeatherMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, LineDataProvider dataProvider) {
        // Both arguments are ignored. Every data set gets getAxisMinimum() of the chart's left axis.
        return owner.chart.getAxisLeft().getAxisMinimum();
    }
}
