// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzbzt {
    public static void zze(String message) {
    }

    public static void zzh(String message, Throwable t) {
    }

    public static void zzj(String message) {
    }
}
