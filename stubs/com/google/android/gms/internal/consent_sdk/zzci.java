// Stand-in for Google Play services UMP consent SDK (obfuscated internal instance provider); only the members this project calls.
package com.google.android.gms.internal.consent_sdk;

public final class zzci {
    private zzci() {
    }

    public static zzcl zza(Object instance) {
        return () -> instance;
    }
}
