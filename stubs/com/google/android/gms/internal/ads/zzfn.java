// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzfn {
    public static byte[] zzf;

    public static boolean zzB(Object first, Object second) {
        return false;
    }
}
