/*
 * Receives the ads SDK's initialization-complete callback for a SplashActivity and keeps that
 * activity in a final field.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * onInitializationComplete is empty, so the status it receives is ignored.
 */
class SplashInitListener implements OnInitializationCompleteListener {
    final SplashActivity activity;

    SplashInitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {

    }
}
