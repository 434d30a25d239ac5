/*
 * Calls the owning fragment's radarCallback.onOpenRadar() when a touch ends with ACTION_UP.
 * Because onTouch returns true for every event, the view's own touch handling never runs.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import android.view.MotionEvent;
import android.view.View;

class ActionUpTouchListener implements View.OnTouchListener {
    final WeatherMapFragment owner;

    ActionUpTouchListener(WeatherMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP ){
            owner.radarCallback.onOpenRadar();
        }
        return true;
    }
}
