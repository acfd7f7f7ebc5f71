/*
 * Abstract source of an Android Context and a zzih flag source, which subclasses supply.
 */
package analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzih;

public abstract class ContextProvider {
    public abstract Context getContext();

    public abstract zzih getFlagSource();
}
