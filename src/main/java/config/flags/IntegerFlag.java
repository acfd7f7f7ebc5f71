/*
 * Declares an Integer-valued GservicesValue; the constructor passes its string key and Integer
 * default straight to the superclass.
 */
package config.flags;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

public final class IntegerFlag extends GservicesValue {
    public IntegerFlag(String str, Integer num) {
        super(str, num);
    }

    @Override // com.google.android.gms.common.config.GservicesValue
    public final Object zza(String str) {
        Preconditions.checkNotNull(null);
        Integer num = (Integer) this.zzb;
        throw null;
    }
}
