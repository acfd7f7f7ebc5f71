// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class w9_2 implements zzerz {
    public w9_2(y9_2 component, zzern module, Object extra) {
    }
}
