/*
 * Receives the ads SDK's initialization-complete callback for a WeatherMapFragment. The override
 * is empty, so the reported status is ignored.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdInitListener implements OnInitializationCompleteListener {

    final WeatherMapFragment owner;

    AdInitListener(WeatherMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
