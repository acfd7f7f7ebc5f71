// Stand-in for Google Play services auth (obfuscated internal result check); only the members this project calls.
package com.google.android.gms.auth;

public final class zzl {
    private zzl() {
    }

    public static Object d(Object result) {
        if (result == null) {
            throw new NullPointerException("Service call returned null.");
        }
        return result;
    }
}
