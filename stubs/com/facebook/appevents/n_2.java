// Stand-in for the Facebook SDK per-app event state (obfuscated class n_2); only the members this project uses.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

public class n_2 {
    public final List<AppEvent> c = new ArrayList<>();

    public n_2(com.facebook.internal.a_2 attribution, String anonymousAppDeviceGuid) {
    }

    public void a(AppEvent event) {
        c.add(event);
    }
}
