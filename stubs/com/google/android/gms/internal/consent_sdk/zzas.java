// Stand-in for Google Play services UMP consent SDK (obfuscated internal component builder); only the members this project overrides.
package com.google.android.gms.internal.consent_sdk;

public interface zzas {
    zzas zza(zzbc value);

    zzat zzb_4();
}
