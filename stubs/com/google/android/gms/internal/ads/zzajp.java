// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.util.SparseArray;

public class zzajp {
    public SparseArray e;
    public int k;
}
