// Stand-in for Google Play services tasks (obfuscated internal class); only used as a type by this project.
package com.google.android.gms.tasks;

public class zzac {
}
