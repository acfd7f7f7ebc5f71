// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Set;

public class zzbwp {
    public static Set l;
}
