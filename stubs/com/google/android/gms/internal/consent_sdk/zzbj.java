// Stand-in for Google Play services UMP consent SDK (obfuscated internal provider); only the members this project uses.
package com.google.android.gms.internal.consent_sdk;

public class zzbj implements zzcl {
    public zzbj(zzcl source) {
    }

    @Override
    public Object zzb() {
        return null;
    }
}
