// Stand-in for Google Play services common (R8-renamed internal API client); only the members this project uses.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class a_2 {
    public final Lock r = new ReentrantLock();
    public Bundle n;
    public ConnectionResult o;
    public ConnectionResult p;
    public boolean q;
    public zabz f;
    public SuspendListener i;
    public SuspendListener j;

    public static void f(a_2 client) {
    }

    public interface SuspendListener {
        void onConnectionSuspended(int cause);
    }
}
