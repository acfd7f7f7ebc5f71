// Stand-in for Google Play services measurement (obfuscated internal flag base class); only the members this project uses.
package com.google.android.gms.internal.measurement;

public abstract class zzia {
    private final String name;
    private final Object defaultValue;

    public zzia(zzhx factory, String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public final String zzc() {
        return name;
    }

    public abstract Object a(Object value);
}
