// Stand-in for Google Play services UMP consent SDK (obfuscated internal provider); only the members this project uses.
package com.google.android.gms.internal.consent_sdk;

public class zzaz implements zzcl {
    public zzaz(zzcl a, zzcl b, zzcl c, zzcl d, zzcl e, zzbh f) {
    }

    @Override
    public Object zzb() {
        return null;
    }
}
