// Stand-in for Google Play services measurement (obfuscated internal store); only the members this project reads.
package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.Map;

public class zzfp {
    public final Map b = new HashMap();
    public zzfy zzs;
}
