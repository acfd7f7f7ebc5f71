// Stand-in for Google Play services tasks OnTokenCanceledListener; only the members this project overrides.
package com.google.android.gms.tasks;

public interface OnTokenCanceledListener {
    void onCanceled();
}
