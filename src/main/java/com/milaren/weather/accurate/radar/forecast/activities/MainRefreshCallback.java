package com.milaren.weather.accurate.radar.forecast.activities;

import com.milaren.weather.accurate.radar.forecast.b.WeatherMapFragment;

/**
 * Despite its name, onRefresh opens the radar through the adapter's owning activity.
 */
class MainRefreshCallback implements WeatherMapFragment.RefreshCallback {
    final MainActivity.WeatherPagerAdapter listener;

    MainRefreshCallback(MainActivity.WeatherPagerAdapter weatherPagerAdapter) {
        this.listener = weatherPagerAdapter;
    }

    @Override
    public void onRefresh() {
        listener.activity.openRadar();
    }
}
