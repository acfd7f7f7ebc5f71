// Stand-in for Google Play services UMP consent SDK (obfuscated internal provider wrapper); only the members this project calls.
package com.google.android.gms.internal.consent_sdk;

public final class zzcg {
    private zzcg() {
    }

    public static zzcl zza(zzcl provider) {
        return provider;
    }
}
