// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.ads.nonagon.signalgeneration;

import java.util.List;

public class zzc {
    public int a;
    public List f;
}
