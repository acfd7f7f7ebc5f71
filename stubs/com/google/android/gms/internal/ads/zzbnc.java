// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzbnc {
    public zzbnc.Converter b;
    public String d;

    public interface Converter {
        Object zzb(Object input) throws Exception;
    }
}
