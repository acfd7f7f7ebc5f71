// Stand-in for Google Play services measurement (obfuscated protobuf-lite message base); only the members this project calls.
package com.google.android.gms.internal.measurement;

public abstract class zzke {
    public static zzke d(Class<? extends zzke> type) {
        return null;
    }

    public abstract Object zzl(int method, Object arg0, Object arg1);
}
