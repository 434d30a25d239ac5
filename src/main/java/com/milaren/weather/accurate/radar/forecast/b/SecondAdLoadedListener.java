/*
 * Places a loaded unified native ad into the fl_adplaceholder2 frame of placeholderView and keeps
 * it in owner.nativeAd. The ad already in that field is destroyed first, and then the new one is
 * stored. Only if the fragment is visible and attached is an ad_unified view inflated, filled by
 * populateNativeAdView and made the frame's only child.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.milaren.weather.accurate.radar.forecast.R;

class SecondAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener{
    final WeatherMapFragment owner;
    final View placeholderView;

    SecondAdLoadedListener(WeatherMapFragment owner, View placeholderView) {
        this.owner = owner;
        this.placeholderView = placeholderView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // AdLoadedListener also writes owner.nativeAd. Whichever of the two loads later calls
        // destroy() on the other's ad.
        if (owner.nativeAd != null) {
            owner.nativeAd.destroy();
        }

        // Stored before the visibility check, so a hidden fragment still keeps this ad, and the
        // next load destroys it.
        owner.nativeAd = ad;
        FrameLayout frameLayout = placeholderView.findViewById(R.id.fl_adplaceholder2);

        if (owner.isVisible() && owner.isAdded() && owner.getActivity() != null) {
            // With a null parent, the root's layout_ attributes are dropped, and
            // FrameLayout.addView gives it match_parent in both directions.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) owner.getLayoutInflater()
                    .inflate(R.layout.ad_unified, null);

            owner.populateNativeAdView(ad, adView);
            // Clearing first means repeated loads replace the ad rather than stacking views.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    }
}
