// Stand-in for Google Play services common GservicesValue; only the members this project uses.
package com.google.android.gms.common.config;

public abstract class GservicesValue {
    private final String key;
    protected final Object zzb;

    protected GservicesValue(String key, Object defaultValue) {
        this.key = key;
        this.zzb = defaultValue;
    }

    protected abstract Object zza(String key);
}
