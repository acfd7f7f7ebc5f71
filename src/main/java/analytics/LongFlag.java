/*
 * Parses a flag's raw string into a Long, logging the flag name and the text and returning null
 * when the text is not a valid long.
 */
package analytics;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzhx;
import com.google.android.gms.internal.measurement.zzia;

public final class LongFlag extends zzia
{

    public LongFlag(zzhx factory, String s, Long defaultValue)
    {
        super(factory, s, defaultValue);
    }

    @Override
    public final Object a(Object value)
    {
        Long parsed;
        try
        {
            // A null string also lands in the catch, because parseLong throws
            // NumberFormatException for null.
            parsed = Long.parseLong((String)value);
        }
        catch (NumberFormatException numberformatexception)
        {
            Log.e("PhenotypeFlag", (new StringBuilder("Invalid long value for ")).append(super.zzc()).append(": ").append((String)value).toString());
            parsed = null;
        }
        return parsed;
    }
}
