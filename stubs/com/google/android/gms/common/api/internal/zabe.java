// Stand-in for Google Play services common (obfuscated internal class); only the members this project calls.
package com.google.android.gms.common.api.internal;

public class zabe {
    public boolean isConnected() {
        return false;
    }
}
