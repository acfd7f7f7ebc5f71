// Stand-in for Google Play services Drive OpenFileCallback; only the members this project calls.
package com.google.android.gms.drive.events;

public abstract class OpenFileCallback {
    public abstract void onProgress(long bytesDownloaded, long bytesExpected);

    public abstract void onError(Exception exception);
}
