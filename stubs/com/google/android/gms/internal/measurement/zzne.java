// Stand-in for Google Play services measurement (obfuscated protobuf-lite java type); INT is what this project reads, DOUBLE backs zznd.DOUBLE (ordinals follow FieldSet's switch).
package com.google.android.gms.internal.measurement;

public enum zzne {
    INT,
    LONG,
    FLOAT,
    DOUBLE
}
