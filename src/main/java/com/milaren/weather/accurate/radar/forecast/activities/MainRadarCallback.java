/*
 * Gives each WeatherMapFragment a way to request the radar: the callback follows its pager adapter
 * back to the owning MainActivity and calls openRadar.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import com.milaren.weather.accurate.radar.forecast.b.WeatherMapFragment;

/**
 * Opens the radar through the adapter's owning activity.
 */
class MainRadarCallback implements WeatherMapFragment.RadarCallback {
    final MainActivity.WeatherPagerAdapter pagerAdapter;

    MainRadarCallback(MainActivity.WeatherPagerAdapter weatherPagerAdapter) {
        this.pagerAdapter = weatherPagerAdapter;
    }

    @Override
    public void onOpenRadar() {
        pagerAdapter.activity.openRadar();
    }
}
