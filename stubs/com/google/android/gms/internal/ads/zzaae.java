// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public abstract class zzaae implements zzaap {
    public abstract boolean zzm(byte[] target, int offset, int length, boolean allowEndOfInput);

    public abstract boolean zzl(int length, boolean allowEndOfInput);
}
