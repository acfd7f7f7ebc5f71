// Stand-in for the Facebook SDK app-event store (obfuscated class g_2); only the members this project calls.
package com.facebook.appevents;

public class g_2 {

    /** Persists the events of one app; this stand-in keeps no store. */
    public static void a(AccessTokenAppIdPair pair, n_2 events) {
    }
}
