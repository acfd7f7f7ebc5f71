// Stand-in for Google Play services Drive (obfuscated internal client class); only the members this project uses.
package com.google.android.gms.internal.drive;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class zzch {
    public static final AtomicInteger j = new AtomicInteger();

    public abstract Looper getLooper();

    public abstract Context getApplicationContext();
}
