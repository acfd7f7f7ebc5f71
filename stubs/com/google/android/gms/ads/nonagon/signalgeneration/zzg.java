// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.ads.nonagon.signalgeneration;

import com.google.android.gms.internal.ads.zzcus;

public interface zzg {
    zzg zza(zzcus component);

    zzg zzb(zzae module);

    zzh zzc_3();
}
