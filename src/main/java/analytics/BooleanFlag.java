/*
 * Turns a flag's raw string into a Boolean. A string matching zzgz.zzc gives TRUE and one matching
 * zzgz.zzd gives FALSE. Any other string is logged with the flag name and gives null.
 */
package analytics;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzgz;
import com.google.android.gms.internal.measurement.zzhx;
import com.google.android.gms.internal.measurement.zzia;

public final class BooleanFlag extends zzia {
    public BooleanFlag(zzhx flagFactory, String name, Boolean defaultValue) {
        super(flagFactory, name, defaultValue);
    }

    @Override
    public final Object a(Object obj) {
        // zzc is tried first, so a string that matches both patterns becomes TRUE.
        if (zzgz.zzc.matcher((CharSequence) obj).matches()) {
            return Boolean.TRUE;
        }
        if (zzgz.zzd.matcher((CharSequence) obj).matches()) {
            return Boolean.FALSE;
        }
        Log.e("PhenotypeFlag", "Invalid boolean value for " + super.zzc() + ": " + ((String) obj));
        return null;
    }
}
