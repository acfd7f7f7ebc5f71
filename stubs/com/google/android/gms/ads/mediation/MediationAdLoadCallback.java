// Stand-in for Google Mobile Ads MediationAdLoadCallback; only the members this project calls.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback {
    Object onSuccess(Object ad);

    void onFailure(AdError adError);

    void onFailure(String message);
}
