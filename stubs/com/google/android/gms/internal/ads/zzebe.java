// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzebe {
    public zzebe(long timestamp, String identifier, String value, int type) {
    }
}
