// Stand-in for Google Play services measurement (obfuscated internal lookup runner); only the members this project calls.
package com.google.android.gms.internal.measurement;

public final class zzhh {
    private zzhh() {
    }

    public static Object zza(zzhk lookup) {
        return null;
    }
}
