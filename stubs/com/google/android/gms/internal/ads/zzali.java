// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzali<T> {
    public final Object j = new Object();
    public Object p;

    public String zzj() {
        return null;
    }

    public void zzm(String marker) {
    }
}
