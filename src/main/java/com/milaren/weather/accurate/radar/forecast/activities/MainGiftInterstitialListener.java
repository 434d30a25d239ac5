/*
 * Facebook interstitial listener for the gift slot, the counterpart of MainGiftAdCallback. A
 * loaded ad shows the gift button and a dismissed ad hides it; the other events are only logged.
 * An error flips showGiftAd, saves it under the same IsAdmobtoDisplaygift key, and requests the
 * Google gift interstitial when the flag now selects Google. With both listeners in place, each
 * failure passes the slot to the other network.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

class MainGiftInterstitialListener implements InterstitialAdListener {
    final MainActivity activity;

    MainGiftInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("ContentValues", "Interstitial ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");
        this.activity.giftButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
        // Example: showGiftAd is false while Facebook is in use, so a failure here makes it true
        // and the Google request below runs.
        activity.showGiftAd = !activity.showGiftAd;
        activity.preferences.edit().putBoolean("IsAdmobtoDisplaygift", this.activity.showGiftAd).commit();
        // Loads the Google interstitial only when the flip selected it and neither isLoading() nor
        // isLoaded() is true.
        if (!this.activity.giftInterstitial.isLoading() && !this.activity.giftInterstitial.isLoaded() && this.activity.showGiftAd) {
            AdRequest.Builder builder = new AdRequest.Builder();
            // Registers the given device as a test device, so requests from it receive test ads.
            builder.addTestDevice("6A6DF271FA2950A80B4E7832CCCB0A1D");
            this.activity.giftInterstitial.loadAd(builder.build());
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("ContentValues", "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("ContentValues", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        this.activity.giftButton.setVisibility(View.GONE);
        Log.e("ContentValues", "Interstitial ad dismissed.");
    }
}
