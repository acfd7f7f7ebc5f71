/*
 * Holds a value of type T and tells registered listeners when it changes, while subclasses supply
 * how to read the value and how to start and stop watching it. setState and removeListener both
 * lock on mLock. setState stores a differing value, copies the listener set, and hands the
 * notification loop to the executor. removeListener stops tracking when the last listener leaves.
 */
package app.constraints;

import android.content.Context;

import app.log.LogHelper;
import listeners.ConstraintListener;
import tasks.DefaultTaskExecutor;
import tasks.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ConstraintTracker<T> {
    public static final String TAG = LogHelper.tag("ConstraintTracker");

    public final Object mLock = new Object();

    public final Context mAppContext;
    public T mState;
    public final Set<ConstraintListener<T>> mListeners = new LinkedHashSet<>();
    public final TaskExecutor mTaskExecutor;

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        mAppContext = context.getApplicationContext();
        mTaskExecutor = taskExecutor;
    }

    public void removeListener(ConstraintListener<T> listener) {
        synchronized (mLock) {
            // stopTracking runs only when this call really removed a listener and left the set
            // empty, so removing an unknown listener never stops tracking.
            if (mListeners.remove(listener) && mListeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public abstract T readState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public void setState(T state) {
        synchronized (mLock) {
            // Skips identical or equal values, so listeners hear only real changes; the null check
            // lets the first non-null value through.
            if (mState != state && (mState == null || !mState.equals(state))) {
                mState = state;
                // The copy lets listeners be added or removed while the queued task loops.
                final List<ConstraintListener<T>> listeners =
                        new ArrayList<>(mListeners);
                ((DefaultTaskExecutor) mTaskExecutor).executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        for (ConstraintListener<T> listener : listeners) {
                            listener.onConstraintChanged(mState);
                        }
                    }
                });
            }
        }
    }
}
