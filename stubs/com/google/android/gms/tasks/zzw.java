// Stand-in for Google Play services tasks (obfuscated task behind TaskCompletionSource); only the members this project calls.
package com.google.android.gms.tasks;

public final class zzw<TResult> extends Task<TResult> {
    private boolean canceled;

    @Override
    public TResult getResult() {
        // Always null here, unlike Play services' Task.getResult, which throws until the task
        // completes.
        return null;
    }

    @Override
    public boolean isSuccessful() {
        return false;
    }

    @Override
    public Exception getException() {
        return null;
    }

    public synchronized boolean c() {
        if (canceled) {
            return false;
        }
        canceled = true;
        return true;
    }
}
