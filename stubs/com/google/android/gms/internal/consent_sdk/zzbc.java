// Stand-in for Google Play services UMP consent SDK (obfuscated internal class); only used as a type by this project.
package com.google.android.gms.internal.consent_sdk;

public class zzbc {
}
