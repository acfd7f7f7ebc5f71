// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.client.zzq;

public interface zzevt {
    zzevt zza(zzq adSize);

    zzevt zzb(String adUnitId);

    zzevt zzc(Context context);

    zzevu zzd();
}
