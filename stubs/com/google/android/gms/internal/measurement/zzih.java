// Stand-in for Google Play services measurement (obfuscated internal flag source); only used as a type by this project.
package com.google.android.gms.internal.measurement;

public class zzih {
}
