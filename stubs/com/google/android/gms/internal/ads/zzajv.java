// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzajv {
    public static int zza(byte[] data, int startPosition, int limitPosition) {
        return 0;
    }

    public static long zzb(zzfd packet, int startPosition, int pcrPid) {
        return 0;
    }
}
