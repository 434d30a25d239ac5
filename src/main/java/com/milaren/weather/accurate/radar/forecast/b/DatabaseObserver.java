/*
 * Copies each observed LocationEntity into owner.locationEntity. When the fragment is attached and
 * the value is non-null, it refreshes the location views and then reloads weather.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import androidx.lifecycle.Observer;

import com.milaren.weather.accurate.radar.forecast.database.LocationEntity;

class DatabaseObserver implements Observer<LocationEntity> {
    final WeatherMapFragment owner;

    DatabaseObserver(WeatherMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(LocationEntity node) {
        // Stored even when null or detached, so later reads see the latest value.
        owner.locationEntity = node;
        if (owner.getActivity() != null && owner.isAdded() && owner.locationEntity != null) {
            owner.updateLocationViews();
            owner.loadWeatherData();
        }
    }
}
