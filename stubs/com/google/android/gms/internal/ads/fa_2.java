// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;
import com.google.android.gms.ads.internal.client.zzq;

public class fa_2 implements zzevu {
    public fa_2(y9_2 component, Context context, String adUnitId, zzq adSize, Object extra) {
    }
}
