// Stand-in for Google Play services common (obfuscated internal interface); only the members this project overrides.
package com.google.android.gms.common.internal;

public interface zaj {
    boolean isConnected();
}
