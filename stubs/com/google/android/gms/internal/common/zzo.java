// Stand-in for Google Play services common (obfuscated internal class); only used as a type by this project.
package com.google.android.gms.internal.common;

public class zzo {
}
