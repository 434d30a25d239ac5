/*
 * Calls the owner's refreshWeather() on every change of the observed String and ignores the value
 * itself.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import androidx.lifecycle.Observer;

class ReloadObserver implements Observer<String> {
    final WeatherMapFragment owner;

    ReloadObserver(WeatherMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(String s) {
        owner.refreshWeather();
    }
}
