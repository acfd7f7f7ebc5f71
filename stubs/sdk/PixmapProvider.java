// Stand-in for the Facebook SDK entry point (FacebookSdk, renamed); only the members this project uses.
package sdk;

import android.content.Context;

public class PixmapProvider {
    public static final PixmapProvider instance = new PixmapProvider();

    /** The application context; this stand-in runs without one. */
    public static Context getContext() {
        return null;
    }
}
