/*
 * Wraps one of two client queries as an AnalyticsTask, chosen by type: 0 asks client.g to generate
 * an event id, and any other value asks for the app instance id. receiver takes the answer in both
 * cases. When the task fails, onFailure gives receiver null instead.
 */
package analytics;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class IdTask extends AnalyticsTask {
    // 0: generate event id, 1: app instance id
    public final int type;
    public final zzee client;
    public final zzbz receiver;

    public IdTask(zzee client, zzbz receiver, int type) {
        super(client, true);
        this.type = type;
        this.client = client;
        this.receiver = receiver;
    }

    @Override
    public final void execute() {
        switch (this.type) {
            case 0:
                // checkNotNull throws NullPointerException if client.g is null, so no call reaches
                // a missing target.
                Preconditions.checkNotNull(this.client.g).generateEventId(this.receiver);
                break;
            // Any type but 0 takes this branch.
            default:
                Preconditions.checkNotNull(this.client.g).getAppInstanceId(this.receiver);
                break;
        }
    }

    @Override
    public final void onFailure() {
        // The two branches are the same, so failure always ends with receiver getting null.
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
