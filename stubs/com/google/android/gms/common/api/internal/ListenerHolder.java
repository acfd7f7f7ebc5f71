// Stand-in for Google Play services common ListenerHolder; only the members this project calls.
package com.google.android.gms.common.api.internal;

public final class ListenerHolder {
    private ListenerKey listenerKey;

    /**
     * Always null in this stub; the SDK returns the holder's key.
     */
    public ListenerKey getListenerKey() {
        return listenerKey;
    }

    public static final class ListenerKey {
    }
}
