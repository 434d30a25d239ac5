/*
 * Consumes each touch by returning true, which keeps the view's default touch handling from ever
 * running.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListenerTwo implements View.OnTouchListener {
    final WeatherMapFragment owner;

    ConsumeTouchListenerTwo(WeatherMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
