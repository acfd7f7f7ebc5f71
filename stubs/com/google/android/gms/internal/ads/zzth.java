// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzth {
    public final int zza;
    public final Object zzb;
    public final long zzc;
    public final long zzd;

    public zzth(int dataType, int trackType, Object format, int selectionReason, Object selectionData,
            long startTime, long endTime) {
        this.zza = trackType;
        this.zzb = format;
        this.zzc = startTime;
        this.zzd = endTime;
    }
}
