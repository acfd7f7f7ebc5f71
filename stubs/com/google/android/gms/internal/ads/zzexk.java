// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.client.zzq;

public interface zzexk {
    zzexk zza(zzq adSize);

    zzexk zzb(String adUnitId);

    zzexk zzc(Context context);

    zzexl zzd();
}
