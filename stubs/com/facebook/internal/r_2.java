// Stand-in for a helper filed under the Facebook SDK (obfuscated class r_2): ring-touch test on JTS rings.
package com.facebook.internal;

import org.locationtech.jts.geom.LinearRing;

public class r_2 {

    /** True when the two rings share at least one point. */
    public static boolean l(LinearRing a, LinearRing b) {
        return a.intersects(b);
    }
}
