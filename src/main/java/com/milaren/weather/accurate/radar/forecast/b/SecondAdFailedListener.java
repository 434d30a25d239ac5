/*
 * Second ad listener with an empty failure override, so a failed load changes nothing here.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import com.google.android.gms.ads.AdListener;

class SecondAdFailedListener extends AdListener {
    final WeatherMapFragment owner;

    SecondAdFailedListener(WeatherMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
