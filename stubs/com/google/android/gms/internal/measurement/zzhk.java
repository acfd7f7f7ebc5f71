// Stand-in for Google Play services measurement (obfuscated internal Gservices lookup); only the members this project uses.
package com.google.android.gms.internal.measurement;

import analytics.GservicesSource;

public class zzhk {
    public zzhk(GservicesSource source, String key) {
    }
}
