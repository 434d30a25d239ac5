package com.milaren.weather.accurate.radar.forecast.b;

import android.view.View;

class RadarClickListener implements View.OnClickListener {
    final WeatherMapFragment owner;

    RadarClickListener(WeatherMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // owner.radarCallback must be set, or a click throws NullPointerException.
        owner.radarCallback.onOpenRadar();
    }
}
