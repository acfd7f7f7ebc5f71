// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zzdrk {
    zzdrk zza(zzbjf config);

    zzdrk zzb(Context context);

    zzdrl zzc();
}
