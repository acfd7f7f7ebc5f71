// Stand-in for Google Play services measurement (obfuscated internal log check); only the members this project overrides.
package com.google.android.gms.measurement.internal;

public interface zzei {
    boolean zza();
}
