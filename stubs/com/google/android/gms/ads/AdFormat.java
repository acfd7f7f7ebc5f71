// Stand-in for Google Mobile Ads AdFormat; only the members this project calls.
package com.google.android.gms.ads;

public enum AdFormat {
}
