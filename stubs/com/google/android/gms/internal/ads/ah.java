// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class ah {
    public ah(dh owner, Object completionSource, Object request, zzfng callback, Object source) {
    }
}
