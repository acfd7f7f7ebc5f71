// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.List;
import org.locationtech.jts.geom.Geometry;

public class b2_2 {
    public Object f;
    public Object h;
    public Object i;
    public Object j;
    public int k;

    public b2_2(int dimension) {
    }

    public b2_2(zzajp reader, int pid) {
    }

    public void a(Geometry geometry) {
    }

    public List c(int dimension) {
        return null;
    }
}
