// Stand-in for Google Play services tasks Task; only the members this project calls.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract TResult getResult();

    public abstract boolean isSuccessful();

    public abstract Exception getException();
}
