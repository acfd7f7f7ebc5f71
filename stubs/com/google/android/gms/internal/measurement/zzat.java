// Stand-in for Google Play services measurement (obfuscated internal string value); only the members this project uses.
package com.google.android.gms.internal.measurement;

public class zzat implements zzap {
    private final String value;

    public zzat(String value) {
        this.value = value;
    }

    @Override
    public String zzi() {
        return value;
    }
}
