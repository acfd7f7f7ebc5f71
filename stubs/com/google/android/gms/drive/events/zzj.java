// Stand-in for Google Play services Drive (obfuscated internal class); only the members this project calls.
package com.google.android.gms.drive.events;

import com.google.android.gms.drive.DriveId;

public final class zzj {
    private zzj() {
    }

    public static boolean zza(int eventType, DriveId driveId) {
        return driveId != null;
    }
}
