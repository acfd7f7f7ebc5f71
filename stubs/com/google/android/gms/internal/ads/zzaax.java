// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzaax {
    public static boolean zzc(zzfd data, zzabb metadata, int frameStartMarker, zzaaw sampleNumberHolder) {
        return false;
    }
}
