// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;
import android.view.View;
import java.util.Map;
import org.json.JSONObject;

public interface zzdiy {
    void onClick(View view);

    boolean onTouch(View view, MotionEvent event);

    Map zzm();

    JSONObject zzo();

    JSONObject zzp();
}
