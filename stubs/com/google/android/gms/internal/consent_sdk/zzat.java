// Stand-in for Google Play services UMP consent SDK (obfuscated internal component interface); only the members this project overrides.
package com.google.android.gms.internal.consent_sdk;

public interface zzat {
    zzay zza();
}
