// Stand-in for Google Play services measurement (obfuscated internal result receiver); only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class zzbz {
    public void zzd(Bundle result) {
    }
}
