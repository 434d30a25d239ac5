package com.milaren.weather.accurate.radar.forecast.activities;

import android.view.View;

class MainGiftClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainGiftClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only a click while giftAdPending is false shows the gift ad; this class never resets
        // the flag.
        if (!this.activity.giftAdPending) {
            activity.showGiftInterstitial();
            this.activity.giftAdPending = true;
        }
    }
}
