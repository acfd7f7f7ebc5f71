// Stand-in for Google Mobile Ads MediationAppOpenAd; only the members this project calls.
package com.google.android.gms.ads.mediation;

public interface MediationAppOpenAd {
}
