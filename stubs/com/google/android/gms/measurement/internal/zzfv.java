// Stand-in for Google Play services measurement (obfuscated internal worker); only the members this project calls.
package com.google.android.gms.measurement.internal;

public class zzfv {
    public void zzp(Runnable task) {
        task.run();
    }
}
