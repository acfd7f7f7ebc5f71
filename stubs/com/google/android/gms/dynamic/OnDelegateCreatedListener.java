// Stand-in for Google Play services dynamic OnDelegateCreatedListener; only the members this project overrides.
package com.google.android.gms.dynamic;

public interface OnDelegateCreatedListener {
    void onDelegateCreated(LifecycleDelegate delegate);
}
