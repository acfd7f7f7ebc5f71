// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface zzfks {
    Map<String, Object> zza();

    Map<String, Object> zzb();

    Map<String, Object> zzc();
}
