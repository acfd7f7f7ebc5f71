// Stand-in for Google Play services measurement (obfuscated internal class); only used as a type by this project.
package com.google.android.gms.measurement.internal;

public class zzab {
}
