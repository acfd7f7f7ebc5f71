package platform;

import android.app.Activity;

import app.game.StoreLauncher;

/**
 * The Android launcher's hook for StoreLauncher: the activity that starts the store app.
 */
public class AndroidStoreHost implements StoreLauncher.StoreHost {
    public Activity activity;
}
