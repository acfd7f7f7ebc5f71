// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzfc {
    public zzfc(byte[] data, int limit) {
    }

    public int zzd(int bits) {
        return 0;
    }

    public void zzl(int bits) {
    }
}
