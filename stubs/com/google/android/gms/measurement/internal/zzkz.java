// Stand-in for Google Play services measurement (obfuscated internal upload service); only the members this project uses.
package com.google.android.gms.measurement.internal;

import java.util.Map;

public class zzkz {
    public zzfy l;
    private final zzfv worker = new zzfv();

    public zzfv zzaz() {
        return worker;
    }

    public void h(String packageName, int eventCode, Throwable throwable, byte[] body, Map headers) {
    }
}
