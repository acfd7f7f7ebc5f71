// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public abstract class zzsu {
    public abstract zzql zzc(zztl periodId);

    public abstract zzql zzd(int windowIndex, zztl periodId);

    public abstract zztu zze(zztl periodId);

    public abstract zztu zzf(int windowIndex, zztl periodId);

    public abstract int zzv(Object childId, int windowIndex);

    public abstract long zzw(Object childId, long time);

    public abstract zztl zzx(Object childId, zztl periodId);
}
