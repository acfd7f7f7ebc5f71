/*
 * A flag whose raw value is used as it is: a returns its argument unchanged, with no parsing or
 * checks.
 */
package analytics;

import com.google.android.gms.internal.measurement.zzhx;
import com.google.android.gms.internal.measurement.zzia;

public final class StringFlag extends zzia {
    public StringFlag(zzhx flagFactory, String name, String defaultValue) {
        super(flagFactory, name, defaultValue);
    }

    @Override
    public final Object a(Object obj) {
        return obj;
    }
}
