// Stand-in for a Google Play services measurement internal (queued client task, same package as its subclasses); only the members this project uses.
package analytics;

import com.google.android.gms.internal.measurement.zzee;

public abstract class AnalyticsTask {
    public final long timestamp;

    public AnalyticsTask(zzee client, boolean withTimestamp) {
        this.timestamp = System.currentTimeMillis();
    }

    public abstract void execute();

    public void onFailure() {
    }
}
