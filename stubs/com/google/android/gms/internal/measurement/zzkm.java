// Stand-in for Google Play services measurement (obfuscated protobuf-lite internal constants); only the members this project reads.
package com.google.android.gms.internal.measurement;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class zzkm {
    public static final Charset a = StandardCharsets.UTF_8;

    private zzkm() {
    }
}
