// Stand-in for Google Play services tasks Continuation; only the members this project overrides.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
