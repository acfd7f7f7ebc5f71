// Stand-in for Google Play services measurement (obfuscated internal script function); only the members this project uses.
package com.google.android.gms.internal.measurement;

import java.util.List;

public abstract class zzai {
    private final String name;

    public zzai(String name) {
        this.name = name;
    }

    public abstract zzap zza(zzg scope, List args);
}
