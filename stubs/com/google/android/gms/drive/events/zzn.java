// Stand-in for Google Play services Drive (obfuscated internal interface); only used as a type by this project.
package com.google.android.gms.drive.events;

public interface zzn {
}
