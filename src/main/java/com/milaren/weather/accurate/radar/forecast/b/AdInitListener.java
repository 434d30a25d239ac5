package com.milaren.weather.accurate.radar.forecast.b;

import com.google.android.gms.ads.d.b_2;
import com.google.android.gms.ads.d.c_2;

class AdInitListener implements c_2 {

    final WeatherMapFragment owner;

    AdInitListener(WeatherMapFragment owner) {
        this.owner = owner;
    }

    /**
     * The initialization status passed to this callback is ignored.
     */
    @Override
    public void a(b_2 initializationStatus) {
    }
}
