package com.milaren.weather.accurate.radar.forecast.activities;

import com.google.android.gms.ads.d.b_2;
import com.google.android.gms.ads.d.c_2;

/**
 * a() is empty, so the status it receives is ignored.
 */
class SplashInitListener implements c_2 {
    final SplashActivity activity;

    SplashInitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 status) {

    }
}
