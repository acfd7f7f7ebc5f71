// Stand-in for Google Mobile Ads SignalCallbacks; only the members this project calls.
package com.google.android.gms.ads.mediation.rtb;

import com.google.android.gms.ads.AdError;

public interface SignalCallbacks {
    void onFailure(AdError adError);

    void onFailure(String errorMessage);

    void onSuccess(String signals);
}
