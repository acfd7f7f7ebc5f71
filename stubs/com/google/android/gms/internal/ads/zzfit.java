// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public interface zzfit {
    void zzc(int code, long duration, Exception error);

    void zzd(int code, long duration);

    void zze(int code, long duration, String message);
}
