// Stand-in for Google Play services common (obfuscated internal connection-callback interface); only the members this project overrides.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface zabz {
    void zaa(ConnectionResult result);

    void zab(Bundle connectionHint);

    void zac(int cause, boolean flag);
}
