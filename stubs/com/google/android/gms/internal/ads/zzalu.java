// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzalu {
    public static boolean zzb;

    public static void zza(String format, Object... args) {
    }

    public static void zzb(String format, Object... args) {
    }

    public static void zzd(String format, Object... args) {
    }
}
