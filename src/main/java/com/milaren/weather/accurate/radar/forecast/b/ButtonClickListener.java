package com.milaren.weather.accurate.radar.forecast.b;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final WeatherMapFragment owner;

    ButtonClickListener(WeatherMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // owner.actionListener must be set, or a click throws NullPointerException.
        owner.actionListener.onRefresh();
    }
}
