// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.ads.internal;

import android.content.Context;

public class zzt {
    public static zzt.Reporter zzo() {
        return null;
    }

    public static Object zzp() {
        return null;
    }

    public static zzt.Clock zzB() {
        return null;
    }

    public interface Clock {
        long currentTimeMillis();
    }

    public interface Reporter {
        void zzt(Throwable t, String tag);

        void zzu(Throwable t, String tag);

        boolean zzx(Context context);
    }
}
