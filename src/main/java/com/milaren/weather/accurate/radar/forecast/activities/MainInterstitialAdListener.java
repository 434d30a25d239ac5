/*
 * Facebook interstitial listener for the ad shown before the full-screen radar. Load, click,
 * impression and display are only logged. An error flips showMainAd, saves it under
 * IsAdmobtoDisplay and, when the flag now selects Google, requests the Google main interstitial,
 * so failures alternate between the two networks. Dismissal opens the radar screen for the
 * location on the pager's current page.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

class MainInterstitialAdListener implements InterstitialAdListener {
    final MainActivity activity;

    MainInterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("ContentValues", "Interstitial ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
        // Example: showMainAd false (Facebook in use) turns true, so the Google request below is
        // made if none is loading or loaded.
        this.activity.showMainAd = !activity.showMainAd;
        activity.preferences.edit().putBoolean("IsAdmobtoDisplay", this.activity.showMainAd).commit();
        // Requests the Google interstitial only when the flip selected it and neither isLoading() nor
        // isLoaded() is true.
        if (!this.activity.mainInterstitial.isLoading() && !this.activity.mainInterstitial.isLoaded() && activity.showMainAd) {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("6A6DF271FA2950A80B4E7832CCCB0A1D");
            this.activity.mainInterstitial.loadAd(builder.build());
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
        Log.e("ContentValues", "Interstitial ad dismissed.");
        Intent intent = new Intent(this.activity, RadarFullViewctivity.class);
        // The current pager position indexes the activity's locations list, so that list must
        // match the pager's pages; the radar screen reads lat and lon with getStringExtra, so
        // these values must be put as strings.
        intent.putExtra("lat", this.activity.locations.get(this.activity.viewPager.getCurrentItem()).latitude);
        intent.putExtra("lon", this.activity.locations.get(this.activity.viewPager.getCurrentItem()).longitude);
        activity.startActivity(intent);
    }

}
