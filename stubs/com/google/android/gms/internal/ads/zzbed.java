// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;
import org.json.JSONObject;

public interface zzbed {
    JSONObject zza();

    JSONObject zzb();

    void zzc();

    void zzd(MotionEvent event);
}
