// Stand-in for Google Mobile Ads UnifiedNativeAdMapper; only the members this project calls.
package com.google.android.gms.ads.mediation;

public interface UnifiedNativeAdMapper {
}
