// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzezr {
    public zzezr.Response zzb;

    public static class Response {
        public zzezr.Config zzb;
    }

    public static class Config {
        public int zze;
        public String zzf;
    }
}
