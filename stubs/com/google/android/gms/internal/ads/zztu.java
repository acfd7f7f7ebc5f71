// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zztu {
    public int zza;
    public zztl zzb;

    public void zzc(zzth mediaLoadData) {
    }

    public void zzd(zztc loadEventInfo, zzth mediaLoadData) {
    }

    public void zze(zztc loadEventInfo, zzth mediaLoadData) {
    }

    public void zzf(zztc loadEventInfo, zzth mediaLoadData, IOException error, boolean wasCanceled) {
    }

    public void zzg(zztc loadEventInfo, zzth mediaLoadData) {
    }
}
