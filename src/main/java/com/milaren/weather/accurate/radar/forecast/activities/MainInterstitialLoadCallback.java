/*
 * Google ad listener for the interstitial shown before the radar screen. A failed load flips
 * showMainAd, saves it under IsAdmobtoDisplay, and loads the Facebook radar interstitial with the
 * stored config when the flag now selects Facebook and none is loaded yet. Closing the ad opens
 * the radar at the current page's location.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.content.Intent;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;

class MainInterstitialLoadCallback extends AdListener {
    final MainActivity activity;
    final InterstitialAd.InterstitialLoadAdConfig adConfig;

    MainInterstitialLoadCallback(MainActivity activity, InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig) {
        this.activity = activity;
        this.adConfig = interstitialLoadAdConfig;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Example: showMainAd true becomes false, so the Facebook radar interstitial is loaded
        // below unless one is already loaded.
        activity.showMainAd = !this.activity.showMainAd;
        activity.preferences.edit().putBoolean("IsAdmobtoDisplay", activity.showMainAd).commit();
        if (!this.activity.radarInterstitial.isAdLoaded() && !activity.showMainAd) {
            activity.radarInterstitial.loadAd(adConfig);
        }
    }

    /**
     * onAdClosed() opens the radar at the current page's coordinates and clears radarAdPending so
     * it can be requested again.
     */
    @Override
    public void onAdClosed() {
        Intent intent = new Intent(this.activity, RadarFullViewctivity.class);
        // The current page index must be valid for the locations list, as in the pager page
        // callback.
        intent.putExtra("lat", activity.locations.get(this.activity.viewPager.getCurrentItem()).latitude);
        intent.putExtra("lon", activity.locations.get(this.activity.viewPager.getCurrentItem()).longitude);
        this.activity.startActivity(intent);
        this.activity.radarAdPending = false;
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }
}
