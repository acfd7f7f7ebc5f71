// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class dh {
    public static dh.Logger c;
    public dh.Service a;

    public void a(zzfni request, zzfng callback, int mode) {
    }

    public interface Logger {
        void zza(String format, Object... args);
    }

    public interface Service {
        void zzs(ah call, Object completionSource);
    }
}
