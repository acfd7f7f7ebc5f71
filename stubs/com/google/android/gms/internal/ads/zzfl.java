// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzfl {
    public long zzb(long value) {
        return 0;
    }
}
