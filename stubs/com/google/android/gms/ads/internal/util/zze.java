// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.ads.internal.util;

public class zze {
    public static void zza(String message) {
    }

    public static void zzb(String message, Throwable t) {
    }
}
