// Stand-in for Google Play services measurement (obfuscated internal measurement service); only the members this project calls.
package com.google.android.gms.internal.measurement;

import analytics.FlagConsumer;

public interface zzcc {
    void getGmpAppId(zzbz receiver);

    void getCurrentScreenName(zzbz receiver);

    void endAdUnitExposure(String adUnitId, long timestamp);

    void registerOnMeasurementEventListener(FlagConsumer listener);

    void generateEventId(zzbz receiver);

    void getAppInstanceId(zzbz receiver);

    void resetAnalyticsData(long timestamp);

    void getCachedAppInstanceId(zzbz receiver);

    void getCurrentScreenClass(zzbz receiver);

    void setSessionTimeoutDuration(long duration);
}
