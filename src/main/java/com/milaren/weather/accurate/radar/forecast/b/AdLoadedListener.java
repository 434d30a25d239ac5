package com.milaren.weather.accurate.radar.forecast.b;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.milaren.weather.accurate.radar.forecast.R;

/**
 * Shows a loaded native ad inside the fl_adplaceholder frame of the given view.
 */
class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final WeatherMapFragment owner;
    final View placeholderView;

    AdLoadedListener(WeatherMapFragment owner, View placeholderView) {
        this.owner = owner;
        this.placeholderView = placeholderView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // The previous ad gets destroy() before the field is overwritten, so owner.nativeAd holds
        // one ad at a time.
        if (owner.nativeAd != null) {
            owner.nativeAd.destroy();
        }

        // SecondAdLoadedListener also writes this field. Whichever of the two loads later calls
        // destroy() on the other's ad.
        owner.nativeAd = ad;
        FrameLayout frameLayout = placeholderView.findViewById(R.id.fl_adplaceholder);

        // The ad is stored even when these checks fail. It is only inflated and shown while all
        // three hold.
        if (owner.isVisible() && owner.isAdded() && owner.getActivity() != null) {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) owner.getLayoutInflater()
                    .inflate(R.layout.ad_unified, null);

            owner.populateNativeAdView(ad, adView);
            // Clearing the frame first keeps exactly one ad view in it across reloads.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    }
}
