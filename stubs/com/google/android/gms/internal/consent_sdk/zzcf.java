// Stand-in for Google Play services UMP consent SDK (obfuscated internal delegating provider); only the members this project uses.
package com.google.android.gms.internal.consent_sdk;

public class zzcf<T> implements zzcl<T> {
    private zzcl<T> delegate;

    public static void zza(zzcl target, zzcl delegate) {
        ((zzcf) target).delegate = delegate;
    }

    @Override
    public T zzb() {
        return delegate.zzb();
    }
}
