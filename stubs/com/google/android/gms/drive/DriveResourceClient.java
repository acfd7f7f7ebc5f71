// Stand-in for Google Play services Drive DriveResourceClient; only the members this project calls.
package com.google.android.gms.drive;

public abstract class DriveResourceClient {
    public abstract void cancelOpenFileCallback(ListenerToken token);
}
