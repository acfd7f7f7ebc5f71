package platform;

import android.content.Context;

/**
 * The platform service with the Android context that the network check reads; the context stays null where the
 * program runs without Android.
 */
public class AndroidPlatformService extends PlatformServiceImpl {
    public Context context;

    public AndroidPlatformService(String versionName) {
        super(versionName);
    }
}
