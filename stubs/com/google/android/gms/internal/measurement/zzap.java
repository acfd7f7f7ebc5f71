// Stand-in for Google Play services measurement (obfuscated internal script value); only the members this project calls.
package com.google.android.gms.internal.measurement;

public interface zzap {
    String zzi();
}
