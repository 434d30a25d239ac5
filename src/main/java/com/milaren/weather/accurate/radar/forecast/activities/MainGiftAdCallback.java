/*
 * Google ad listener for the gift slot: a loaded ad shows the main activity's gift button and a
 * closed ad hides it again. A failed load flips showGiftAd, saves it under IsAdmobtoDisplaygift so
 * the choice survives restarts, and may fall back to the Facebook gift interstitial using the
 * stored config.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;

class MainGiftAdCallback extends AdListener {
    final MainActivity activity;
    final InterstitialAd.InterstitialLoadAdConfig adConfig;

    MainGiftAdCallback(MainActivity activity, InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig) {
        this.activity = activity;
        this.adConfig = interstitialLoadAdConfig;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Flipping hands the next try to the other network; e.g. true becomes false here, so the
        // Facebook ad below is requested unless one is already loaded.
        this.activity.showGiftAd = !activity.showGiftAd;
        activity.preferences.edit().putBoolean("IsAdmobtoDisplaygift", this.activity.showGiftAd).commit();
        if (!activity.giftFacebookAd.isAdLoaded() && !activity.showGiftAd) {
            activity.giftFacebookAd.loadAd(adConfig);
        }
    }


    /**
     * onAdLoaded() shows the gift button and onAdClosed() hides it.
     */
    @Override
    public void onAdLoaded() {
        activity.giftButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClosed() {
        activity.giftButton.setVisibility(View.GONE);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }
}
