// Stand-in for Google Play services measurement (obfuscated protobuf-lite field descriptor); only the members this project calls.
package com.google.android.gms.internal.measurement;

public interface zzju {
    int zza();

    zznd zzb();

    boolean zzc();
}
