// Stand-in for Google Play services measurement (obfuscated internal log level writer); only the members this project calls.
package com.google.android.gms.measurement.internal;

public class zzem {
    public void zza(String message) {
    }

    public void zzb(String message, Object arg0) {
    }

    public void zzc(String message, Object arg0, Object arg1) {
    }

    public void zzd(String message, Object arg0, Object arg1, Object arg2) {
    }
}
