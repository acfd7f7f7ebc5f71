/*
 * Reads Gservices string values by key through a Context, after registering a content observer on
 * zzgz.zza, including descendant URIs, when built with a context.
 */
package analytics;

import android.content.Context;
import android.database.ContentObserver;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzgz;
import com.google.android.gms.internal.measurement.zzha;
import com.google.android.gms.internal.measurement.zzhh;
import com.google.android.gms.internal.measurement.zzhk;

public final class GservicesLoader
    implements GservicesSource
{

    public static GservicesLoader instance;
    public final Context context;
    public final ContentObserver observer;

    /**
     * Without a context, readValue always returns null and no observer is registered.
     */
    public GservicesLoader()
    {
        context = null;
        observer = null;
    }

    public GservicesLoader(Context context)
    {
        this.context = context;
        observer = new GservicesObserver();
        context.getContentResolver().registerContentObserver(zzgz.zza, true, observer);
    }

    @Override
    public final String readValue(String s)
    {
        Context currentContext = this.context;
        // Null is returned without any lookup when there is no context or when zzha.zza reports
        // true for it.
        if (currentContext != null && !zzha.zza(currentContext))
        {
            try
            {
                return (String)zzhh.zza(new zzhk(this, s));
            }
            catch (IllegalStateException | SecurityException | NullPointerException exception)
            {
                Log.e("GservicesLoader", "Unable to read GServices for: ".concat(String.valueOf(s)), exception);
                return null;
            }
        }
        return null;
    }

}
