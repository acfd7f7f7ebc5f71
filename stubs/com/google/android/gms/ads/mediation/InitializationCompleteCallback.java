// Stand-in for Google Mobile Ads InitializationCompleteCallback; only the members this project calls.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationFailed(String error);

    void onInitializationSucceeded();
}
