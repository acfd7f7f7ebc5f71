/*
 * Declares a Boolean-valued GservicesValue; the constructor passes its string key and Boolean
 * default straight to the superclass.
 */
package config.flags;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

public final class BooleanFlag extends GservicesValue {
    public BooleanFlag(String str, Boolean bool) {
        super(str, bool);
    }

    @Override // com.google.android.gms.common.config.GservicesValue
    public final Object zza(String str) {
        Preconditions.checkNotNull(null);
        Boolean bool = (Boolean) this.zzb;
        throw null;
    }
}
