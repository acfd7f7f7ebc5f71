// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.ads.nonagon.signalgeneration;

public interface zzh {
}
