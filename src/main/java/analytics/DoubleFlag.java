/*
 * Defines the flag measurement.test.double_flag with the given Double default, and parses its raw
 * string with Double.parseDouble.
 */
package analytics;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzhx;
import com.google.android.gms.internal.measurement.zzia;

public final class DoubleFlag extends zzia {
    public DoubleFlag(zzhx flagFactory, Double d) {
        super(flagFactory, "measurement.test.double_flag", d);
    }

    @Override
    public final Object a(Object obj) {
        try {
            return Double.valueOf(Double.parseDouble((String) obj));
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag", "Invalid double value for " + super.zzc() + ": " + ((String) obj));
            return null;
        }
    }
}
