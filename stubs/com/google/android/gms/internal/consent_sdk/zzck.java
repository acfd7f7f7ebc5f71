// Stand-in for Google Play services UMP consent SDK (obfuscated internal null check); only the members this project calls.
package com.google.android.gms.internal.consent_sdk;

public final class zzck {
    private zzck() {
    }

    public static void zzb(Object value, Class type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
