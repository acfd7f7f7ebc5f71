// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ia_2 implements zzdrl {
    public ia_2(y9_2 component, Context context, zzbjf config) {
    }
}
