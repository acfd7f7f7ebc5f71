// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public interface th {
    Iterator a(zzfpm splitter, CharSequence sequence);
}
