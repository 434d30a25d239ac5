package com.milaren.weather.accurate.radar.forecast.activities;

import android.view.View;

class MainRefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only a click while pendingAd is false shows the gift ad; this class never resets the
        // flag.
        if (!this.activity.pendingAd) {
            activity.showGiftInterstitial();
            this.activity.pendingAd = true;
        }
    }
}
