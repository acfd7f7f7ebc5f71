// Stand-in for Google Play services common api Status; only used as a type by this project.
package com.google.android.gms.common.api;

public final class Status {
}
