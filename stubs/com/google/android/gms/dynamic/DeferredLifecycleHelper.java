// Stand-in for Google Play services dynamic DeferredLifecycleHelper (obfuscated fields); only the members this project uses.
package com.google.android.gms.dynamic;

import android.os.Bundle;

import java.util.LinkedList;

import lifecycle.DelegateTask;

public abstract class DeferredLifecycleHelper {
    public LifecycleDelegate a;
    public Bundle b;
    public final LinkedList<DelegateTask> c = new LinkedList<>();
}
