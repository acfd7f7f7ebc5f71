// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class zzgma {
    public static List zzb(String... names) {
        return new ArrayList();
    }
}
