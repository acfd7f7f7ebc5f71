// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzfau {
    public static void zzb(int code, Throwable error, String tag) {
    }
}
