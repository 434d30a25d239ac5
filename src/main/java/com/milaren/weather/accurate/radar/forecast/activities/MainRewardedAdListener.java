package com.milaren.weather.accurate.radar.forecast.activities;

import com.google.android.gms.ads.d.b_2;
import com.google.android.gms.ads.d.c_2;

class MainRewardedAdListener implements c_2 {
    final MainActivity activity;

    MainRewardedAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 reward) {
    }

}
