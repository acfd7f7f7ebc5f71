// Stand-in for the Facebook SDK attribution identifiers (obfuscated class a_2); only the members this project calls.
package com.facebook.internal;

import android.content.Context;

public class a_2 {

    /** Attribution ids of the device; this stand-in has none. */
    public static a_2 c(Context context) {
        return null;
    }
}
