package com.milaren.weather.accurate.radar.forecast.activities;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class MainRewardedAdListener implements OnInitializationCompleteListener {
    final MainActivity activity;

    MainRewardedAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus reward) {
    }

}
