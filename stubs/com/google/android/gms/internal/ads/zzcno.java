// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzcno {
    public Context c;
    public Object j;
    public zzcno.Config k;
    public zzcno.UrlBuilder l;
    public zzcno.Pinger m;

    public static class Config {
        public Object zzc;
        public Object zzd;
    }

    public interface UrlBuilder {
        Object zzd(Object source, zzcno.Config config, boolean flag, String first, String second, Object extra);
    }

    public interface Pinger {
        void zza(Object urls);

        void zzc(Object urls, int type);
    }
}
