// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.ads.internal.util;

public class zzaz {
    public static com.google.android.gms.ads.internal.client.zze zzb(Throwable t) {
        return null;
    }
}
