/*
 * Declares a Long-valued GservicesValue; the constructor passes its string key and Long default
 * straight to the superclass.
 */
package config.flags;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

public final class LongFlag extends GservicesValue {
    public LongFlag(String str, Long l) {
        super(str, l);
    }

    @Override // com.google.android.gms.common.config.GservicesValue
    public final Object zza(String str) {
        Preconditions.checkNotNull(null);
        Long l = (Long) this.zzb;
        throw null;
    }
}
