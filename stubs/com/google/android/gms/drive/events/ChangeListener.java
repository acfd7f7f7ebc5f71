// Stand-in for Google Play services Drive ChangeListener; only the members this project uses.
package com.google.android.gms.drive.events;

public interface ChangeListener {
    void onChange(Object event);
}
