/*
 * Handles callbacks for a native ad meant for a WeatherMapFragment placeholder. Errors, media
 * downloads, clicks and impressions are only logged. A loaded ad is drawn into placeholderView
 * through populateFacebookAdView.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class FacebookNativeAdListener implements NativeAdListener {
    final WeatherMapFragment owner;
    final View placeholderView;

    FacebookNativeAdListener(WeatherMapFragment owner, View placeholderView) {
        this.owner = owner;
        this.placeholderView = placeholderView;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
        Log.e("ContentValues", "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Native ad failed to load
        Log.e("ContentValues", "Native ad failed to load: " + error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad currently held by the fragment is shown
        if (owner.facebookNativeAd == null || owner.facebookNativeAd != ad) {
            return;
        }

        // If the fragment is hidden or detached, the ad stays loaded but is not drawn, and nothing
        // here draws it later.
        if (owner.isAdded() && owner.isVisible() && owner.getActivity() != null) {
            owner.populateFacebookAdView(placeholderView, owner.facebookNativeAd);
        }
        // Logged whether or not the ad was drawn.
        Log.d("ContentValues", "Native ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native ad clicked
        Log.d("ContentValues", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
        Log.d("ContentValues", "Native ad impression logged!");
    }
}
