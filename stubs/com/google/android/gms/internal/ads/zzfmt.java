// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public interface zzfmt {
    void zza(zzfni request, zzfng callback);

    void zzb(zzfms request, zzfng callback);

    void zzc(zzfni request, zzfng callback);

    void zzd(zzfnd request, zzfng callback);
}
