// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzfne {
    public void zzb(int code) {
    }

    public zzfnf zzc() {
        return new zzfnf();
    }
}
