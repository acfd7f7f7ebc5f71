// Stand-in for Google Play services Drive DriveId; only used as a type by this project.
package com.google.android.gms.drive;

public class DriveId {
}
