// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzzy {
    public static zzzy zza;

    public static zzzy zzd(long timestamp, long position) {
        return null;
    }

    public static zzzy zze(long position) {
        return null;
    }

    public static zzzy zzf(long timestamp, long position) {
        return null;
    }
}
