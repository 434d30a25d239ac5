// Stand-in for the Google Mobile Ads SDK (not served here): there is no ad network to reach,
// so initialization is accepted and never reports back.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
