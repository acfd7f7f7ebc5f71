// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzevl {
    public zzcox zza;
    public zzevl.Listener k;
    public Object m;

    public interface Listener {
        void zzl(zzcoy callback);
    }
}
