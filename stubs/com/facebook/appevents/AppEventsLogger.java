// Stand-in for the Facebook SDK AppEventsLogger (obfuscated companion a_2); only the members this project calls.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    public static class a_2 {
        /** Anonymous app-device id; this stand-in has none. */
        public static String a(Context context) {
            return null;
        }
    }
}
