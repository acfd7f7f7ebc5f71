// Stand-in for Google Play services Drive OnChangeListener; only the members this project uses.
package com.google.android.gms.drive.events;

public interface OnChangeListener {
    void onChange(Object event);
}
