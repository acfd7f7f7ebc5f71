/*
 * Task whose execute calls resetAnalyticsData on the client's g field with the inherited
 * timestamp; checkNotNull throws NullPointerException when g is null.
 */
package analytics;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class ResetAnalyticsTask extends AnalyticsTask
{

    public final zzee analytics;

    public ResetAnalyticsTask(zzee client)
    {
        super(client, true);
        analytics = client;
    }

    @Override
    public final void execute()
    {
        Preconditions.checkNotNull(analytics.g).resetAnalyticsData(timestamp);
    }
}
