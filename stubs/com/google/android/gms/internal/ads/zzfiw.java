// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface zzfiw {
    String zza(Context context, String appId, String publicKey, View view, Activity activity);

    String zzb(Context context, String appId, View view, Activity activity);

    String zzc(Context context, String appId);

    void zzd(String value, MotionEvent event) throws zzfkq;
}
