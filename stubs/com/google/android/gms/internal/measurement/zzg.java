// Stand-in for Google Play services measurement (obfuscated internal script scope); only the members this project calls.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public class zzg {
    private final Map<String, zzap> values = new HashMap<>();

    public zzg zza() {
        return new zzg();
    }

    public zzap zzb(zzap value) {
        return value;
    }

    public void zzf(String name, zzap value) {
        values.put(name, value);
    }
}
