/*
 * Receives the Mobile Ads initialization-complete callback for MainActivity; its body is empty, so
 * completion changes nothing and ad loading does not wait for it.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class MainAdInitListener implements OnInitializationCompleteListener {
    final MainActivity activity;

    MainAdInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }

}
