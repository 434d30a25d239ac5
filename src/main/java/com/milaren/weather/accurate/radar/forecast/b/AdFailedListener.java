/*
 * Ad listener whose onAdFailedToLoad is empty, so a failed load is ignored.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import com.google.android.gms.ads.AdListener;

class AdFailedListener extends AdListener {
    final WeatherMapFragment owner;

    AdFailedListener(WeatherMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
