// Stand-in for Google Play services measurement (obfuscated internal service); only the members this project calls.
package com.google.android.gms.measurement.internal;

public class zzfy {
    private final zzeo log = new zzeo();

    public boolean zzL() {
        return false;
    }

    public zzeo zzay() {
        return log;
    }
}
