// Stand-in for Google Play services measurement (obfuscated protobuf-lite byte string); only the members this project calls.
package com.google.android.gms.internal.measurement;

public abstract class zzjd {
    public abstract byte zza(int index);

    public abstract int zzd();
}
