// Stand-in for Google Play services measurement (obfuscated internal context check); only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.content.Context;

public final class zzha {
    private zzha() {
    }

    public static boolean zza(Context context) {
        return false;
    }
}
