// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.view.Display;

public class zzyx {
    public static void zzb(Object surface, Display display) {
    }
}
