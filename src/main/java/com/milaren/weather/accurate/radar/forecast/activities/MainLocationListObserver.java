/*
 * Observer of the stored location list that copies it into the main activity, inserts a default
 * location when the list is empty, tells the view model when any entry is the device's current
 * location, and then reattaches the pager adapter and dots indicator so the pages follow the new
 * list.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import androidx.lifecycle.Observer;

import com.milaren.weather.accurate.radar.forecast.database.LocationEntity;

import java.util.List;

class MainLocationListObserver implements Observer<List<LocationEntity>> {
    final MainActivity activity;
    final MainActivity.WeatherPagerAdapter pagerAdapter;

    MainLocationListObserver(MainActivity activity, MainActivity.WeatherPagerAdapter weatherPagerAdapter) {
        this.activity = activity;
        this.pagerAdapter = weatherPagerAdapter;
    }

    @Override
    public void onChanged(List<LocationEntity> list) {
        this.activity.locations = list;
        // A null or empty list gets one default city inserted through the view model, marked with
        // name and weather already updated and not the current location.
        if (this.activity.locations == null || this.activity.locations.size() == 0) {
            LocationEntity locationEntity = new LocationEntity();
            locationEntity.setNameUpdated(true);
            locationEntity.setCityName("Shandong");
            locationEntity.setCurrentLocation(false);
            locationEntity.setCountry("CN");
            locationEntity.setLatitude("36");
            locationEntity.setLongitude("119");
            locationEntity.setCityId("1796328");
            locationEntity.setWeatherUpdated(true);
            this.activity.viewModel.insert(locationEntity);
        }
        // The flag is only ever set to true here; when no entry is the current location it is left
        // unchanged.
        for (LocationEntity entity : this.activity.locations) {
            if (entity.isCurrentLocation()) {
                this.activity.viewModel.setHasCurrentLocation(true);
                break;
            }
        }
        // Setting the adapter again rebuilds the pages, and the indicator is rebound afterward so
        // its dots match the new page count.
        this.activity.viewPager.setAdapter(this.pagerAdapter);
        this.activity.dotsIndicator.setViewPager2(this.activity.viewPager);
    }
}
