// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.util.Pair;

public class zzf {
    public static void zzc(Object reporter, Object executor, String action, Pair... params) {
    }
}
