/*
 * Declares a String-valued GservicesValue; the constructor passes its string key and String
 * default straight to the superclass.
 */
package config.flags;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

public final class StringFlag extends GservicesValue {
    public StringFlag(String str, String str2) {
        super(str, str2);
    }

    @Override // com.google.android.gms.common.config.GservicesValue
    public final Object zza(String str) {
        Preconditions.checkNotNull(null);
        String str2 = (String) this.zzb;
        throw null;
    }
}
