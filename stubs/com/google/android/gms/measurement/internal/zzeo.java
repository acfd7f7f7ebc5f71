// Stand-in for Google Play services measurement (obfuscated internal logger); only the members this project calls.
package com.google.android.gms.measurement.internal;

public class zzeo {
    private final zzem writer = new zzem();

    public zzem zzc() {
        return writer;
    }

    public zzem zzd() {
        return writer;
    }

    public zzem zze() {
        return writer;
    }

    public zzem zzh() {
        return writer;
    }

    public zzem zzi() {
        return writer;
    }

    public zzem zzj() {
        return writer;
    }

    public zzem zzk() {
        return writer;
    }

    public zzem zzl() {
        return writer;
    }

    public zzem zzm() {
        return writer;
    }

    public String zzq() {
        return "";
    }
}
