// Stand-in for Google Play services measurement (obfuscated internal event logger); only the members this project calls.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public class zzid {
    public void zzD(String origin, String name, Bundle params) {
    }

    public void zzF(String origin, String name, Bundle params, String reason) {
    }
}
