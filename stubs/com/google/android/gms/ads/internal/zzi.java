// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzfit;

public class zzi {
    public zzfit l;
}
