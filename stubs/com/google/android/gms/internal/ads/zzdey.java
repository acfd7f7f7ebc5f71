// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zzdey {
    void zza(boolean immersiveMode, Context context, zzcvv callback) throws zzdex;
}
