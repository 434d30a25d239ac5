// Stand-in for the Google Mobile Ads SDK: the initialization callback type.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
