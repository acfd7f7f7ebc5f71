// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface zzbml {
    void zzl(String function, JSONObject args);
}
