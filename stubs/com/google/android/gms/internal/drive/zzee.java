// Stand-in for Google Play services Drive (obfuscated internal listener registration); only the members this project calls.
package com.google.android.gms.internal.drive;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.drive.events.ChangeListener;

public class zzee {
    public zzee(Looper looper, Context context, int eventType, ChangeListener listener) {
    }

    public void zzf(int eventType) {
    }
}
