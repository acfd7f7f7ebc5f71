// Stand-in for Google Mobile Ads MediationInterscrollerAd; only the members this project calls.
package com.google.android.gms.ads.mediation;

public interface MediationInterscrollerAd {
}
