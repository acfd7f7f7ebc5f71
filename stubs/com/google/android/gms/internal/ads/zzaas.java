// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzaas {
    public static int zza(zzaap input, byte[] target, int offset, int length) {
        return 0;
    }
}
