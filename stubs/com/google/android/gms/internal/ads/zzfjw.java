// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public interface zzfjw {
    void zza(int code, long startTime);

    void zzb(int code, long startTime, String message);
}
