// Stand-in for Google Play services Drive (obfuscated internal class); only the members this project uses.
package com.google.android.gms.internal.drive;

import com.google.android.gms.common.api.internal.ListenerHolder;

public class zzg {
    public zzg(ListenerHolder.ListenerKey key) {
    }
}
