// Stand-in for Google Play services tasks TaskCompletionSource; only the members this project uses.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    public final zzw<TResult> a = new zzw<>();
}
