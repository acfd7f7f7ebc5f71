// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzfnf {
    public static zzfne zzc() {
        return new zzfne();
    }

    public int zza() {
        return 0;
    }

    public String zzb() {
        return null;
    }
}
