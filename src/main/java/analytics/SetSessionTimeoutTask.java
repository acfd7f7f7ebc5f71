/*
 * Task whose execute passes the stored timeout to setSessionTimeoutDuration on the client's g
 * field, failing with NullPointerException through checkNotNull when g is null.
 */
package analytics;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class SetSessionTimeoutTask extends AnalyticsTask
{

    public final zzee analytics;
    /**
     * Passed along exactly as given, with no range check here.
     */
    public final long timeoutMillis;

    public SetSessionTimeoutTask(zzee client, long timeout)
    {
        super(client, true);
        analytics = client;
        timeoutMillis = timeout;
    }

    @Override
    public final void execute()
    {
        Preconditions.checkNotNull(analytics.g).setSessionTimeoutDuration(timeoutMillis);
    }
}
