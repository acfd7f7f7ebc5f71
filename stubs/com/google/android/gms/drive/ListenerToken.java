// Stand-in for Google Play services Drive ListenerToken; only used as a type by this project.
package com.google.android.gms.drive;

public interface ListenerToken {
}
