/*
 * Declares a Float-valued GservicesValue; the constructor passes its string key and Float default
 * straight to the superclass.
 */
package config.flags;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

public final class FloatFlag extends GservicesValue {
    public FloatFlag(String str, Float f) {
        super(str, f);
    }

    @Override // com.google.android.gms.common.config.GservicesValue
    public final Object zza(String str) {
        Preconditions.checkNotNull(null);
        Float f = (Float) this.zzb;
        throw null;
    }
}
