/*
 * Runnable whose run only checks that the stored callback is non-null, throwing
 * NullPointerException otherwise; the int constructor argument is not stored.
 */
package app.util2;

import java.util.Objects;

public final class NullCheckRunnable implements Runnable
{
    public final Logger.TypefaceCallback target;

    public NullCheckRunnable(Logger.TypefaceCallback target, int ignored)
    {
        this.target = target;
    }

    @Override
    public final void run()
    {
        Objects.requireNonNull(target);
    }
}
