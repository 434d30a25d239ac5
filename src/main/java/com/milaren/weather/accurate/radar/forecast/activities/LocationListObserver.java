/*
 * Mirrors each emitted location list into FirstActivity.cities by clearing that list and adding
 * every entry in order, so cities holds exactly the latest emission.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import androidx.lifecycle.Observer;

import com.milaren.weather.accurate.radar.forecast.database.LocationEntity;

import java.util.List;

/**
 * Keeps FirstActivity's cities in step with the stored list.
 */
class LocationListObserver implements Observer<List<LocationEntity>> {
    final FirstActivity activity;

    LocationListObserver(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<LocationEntity> locations) {
        activity.cities.clear();
        activity.cities.addAll(locations);
    }
}
