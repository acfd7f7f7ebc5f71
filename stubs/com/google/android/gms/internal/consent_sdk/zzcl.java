// Stand-in for Google Play services UMP consent SDK (obfuscated internal provider interface); only the members this project uses.
package com.google.android.gms.internal.consent_sdk;

public interface zzcl<T> {
    T zzb();
}
