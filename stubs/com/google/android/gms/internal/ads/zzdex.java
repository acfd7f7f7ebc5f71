// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzdex extends Exception {
    public zzdex(String message) {
        super(message);
    }

    public zzdex(Throwable cause) {
        super(cause);
    }
}
