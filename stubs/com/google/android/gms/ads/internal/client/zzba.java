// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbbc;

public class zzba {
    public static zzba zzc() {
        return new zzba();
    }

    public Object zzb(zzbbc flag) {
        return null;
    }
}
