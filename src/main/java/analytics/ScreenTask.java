/*
 * Wraps one of two client queries as an AnalyticsTask, selected by type: 0 requests the cached app
 * instance id from client.g, and any other value requests the current screen class. receiver is
 * handed to the query for its answer. If the task fails, onFailure gives receiver null so it is
 * still answered.
 */
package analytics;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class ScreenTask extends AnalyticsTask {
    // 0: cached app instance id, 1: current screen class
    public final int type;
    public final zzee client;
    public final zzbz receiver;

    public ScreenTask(zzee client, zzbz receiver, int type) {
        super(client, true);
        this.type = type;
        this.client = client;
        this.receiver = receiver;
    }

    @Override
    public final void execute() {
        switch (this.type) {
            case 0:
                // checkNotNull throws NullPointerException when client.g is null, before any query
                // is made.
                Preconditions.checkNotNull(this.client.g).getCachedAppInstanceId(this.receiver);
                break;
            // Reached by every type except 0.
            default:
                Preconditions.checkNotNull(this.client.g).getCurrentScreenClass(this.receiver);
                break;
        }
    }

    @Override
    public final void onFailure() {
        // Both branches do the same thing, so receiver gets null whatever the type.
        switch (this.type) {
            case 0:
                this.receiver.zzd(null);
                break;
            default:
                this.receiver.zzd(null);
                break;
        }
    }
}
