/*
 * Wraps one of two client calls as an AnalyticsTask, and the constructor used decides which. The
 * String constructor sets type 0, and execute then ends ad unit exposure for that id. The
 * FlagConsumer constructor sets type 1 and registers that consumer as a measurement event
 * listener. argument holds either value and is cast back according to type.
 */
package analytics;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class EventTask extends AnalyticsTask {
    // 0: end ad unit exposure, 1: register a measurement event listener
    public final int type;
    public final zzee client;
    public final Object argument;

    public EventTask(zzee client, String adUnitId) {
        super(client, true);
        this.type = 0;
        this.client = client;
        this.argument = adUnitId;
    }

    public EventTask(zzee client, FlagConsumer flagConsumer) {
        super(client, true);
        this.type = 1;
        this.client = client;
        this.argument = flagConsumer;
    }

    @Override
    public final void execute() {
        switch (this.type) {
            case 0:
                // timestamp is inherited from AnalyticsTask and passed along with the ad unit id.
                Preconditions.checkNotNull(this.client.g).endAdUnitExposure((String) this.argument, this.timestamp);
                break;
            default:
                Preconditions.checkNotNull(this.client.g).registerOnMeasurementEventListener((FlagConsumer) this.argument);
                break;
        }
    }
}
