// Stand-in for Google Play services dynamic LifecycleDelegate; only used as a type by this project.
package com.google.android.gms.dynamic;

public interface LifecycleDelegate {
}
