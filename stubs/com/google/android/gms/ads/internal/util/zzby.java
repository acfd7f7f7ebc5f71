// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public class zzby {
    public zzby(Context context, String version, String url) {
    }

    public void zzb() {
    }
}
