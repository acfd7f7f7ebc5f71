// Stand-in for Google Play services measurement (obfuscated protobuf-lite field type); only the members this project uses.
package com.google.android.gms.internal.measurement;

public enum zznd {
    DOUBLE(zzne.DOUBLE);

    private final zzne javaType;

    zznd(zzne javaType) {
        this.javaType = javaType;
    }

    public final zzne zza() {
        return javaType;
    }
}
