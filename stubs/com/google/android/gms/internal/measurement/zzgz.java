// Stand-in for Google Play services measurement (obfuscated internal Gservices constants); only the members this project reads.
package com.google.android.gms.internal.measurement;

import android.net.Uri;

import java.util.regex.Pattern;

public final class zzgz {
    public static final Uri zza = Uri.parse("content://gservices");
    public static final Pattern zzc = Pattern.compile("true", Pattern.CASE_INSENSITIVE);
    public static final Pattern zzd = Pattern.compile("false", Pattern.CASE_INSENSITIVE);

    private zzgz() {
    }
}
