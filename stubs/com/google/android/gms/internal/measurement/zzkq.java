// Stand-in for Google Play services measurement (obfuscated protobuf-lite lazy field); only used as a type by this project.
package com.google.android.gms.internal.measurement;

public class zzkq {
}
