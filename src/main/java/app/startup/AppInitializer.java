/*
 * Runs app start-up components. discoverAndInitialize finds Initializer classes listed in the
 * metadata bundle under the androidx_startup value, and doInitialize creates each one after first
 * creating the ones it lists as dependencies. Results are cached per class in mInitialized, so
 * each component is created once per AppInitializer. The initializing set tracks the current chain
 * of calls to catch dependency cycles. A single instance is shared through getInstance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.R$string;
import androidx.startup.StartupException;

import tracing.TraceHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {

    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully built instance.
     */
    public static volatile AppInitializer sInstance;
    public static final Object sLock = new Object();
    public final Context mContext;
    public final Set<Class<? extends Initializer<?>>> mDiscovered;
    public final Map<Class<?>, Object> mInitialized;

    public AppInitializer(Context context) {
        // Keeps the application context, not the one passed in, since it is used for every
        // component created later.
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet<>();
        mInitialized = new HashMap<>();
    }

    /**
     * Retrieves an instance of {@link AppInitializer}.
     *
     * @param context Context for retrieving and initializing Initializers.
     * @return An instance of {@link AppInitializer}.
     */
    public static AppInitializer getInstance(Context context) {
        // Double-checked locking: only the first call's context is used, and later contexts are
        // ignored.
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }

        return sInstance;
    }

    public void discoverAndInitialize(Bundle metadata) {
        String startup = mContext.getString(R$string.androidx_startup);
        // A null bundle does nothing. Keys that are not class names throw StartupException, and
        // classes that do not implement Initializer are skipped.
        if (metadata != null) {
            try {
                Set<Class<?>> initializing = new HashSet<>();
                for (String key : metadata.keySet()) {
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            Class<? extends Initializer<?>> component =
                                    (Class<? extends Initializer<?>>) clazz;
                            mDiscovered.add(component);
                        }
                    }
                }

                // mDiscovered is a HashSet, so the order of top-level components is unspecified;
                // only dependency order is enforced.
                for (Class<? extends Initializer<?>> initializer : mDiscovered) {
                    doInitialize(initializer, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> T doInitialize(
            Class<? extends Initializer<?>> component,
            Set<Class<?>> initializing
    ) {
        boolean isTracingEnabled = TraceHelper.isEnabled();
        try {
            if (isTracingEnabled) {
                Trace.beginSection(component.getSimpleName());
            }

            // initializing holds the classes on the current call chain. If A depends on B and B on
            // A, reaching A again throws here, and the outer catch wraps that in StartupException.
            if (initializing.contains(component)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.", component.getName()
                );
                throw new IllegalStateException(message);
            }

            Object result;
            // Already created components return their cached result, which may be null, since
            // containsKey is checked rather than the value.
            if (!mInitialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // Each component needs a no-argument constructor reachable by reflection.
                    Object instance = component.getDeclaredConstructor().newInstance();
                    Initializer<?> initializer = (Initializer<?>) instance;
                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();

                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> clazz : dependencies) {
                            if (!mInitialized.containsKey(clazz)) {
                                doInitialize(clazz, initializing);
                            }
                        }
                    }

                    result = initializer.create(mContext);
                    // Removed from initializing only on success; any failure, including a nested
                    // one, surfaces as StartupException.
                    initializing.remove(component);
                    mInitialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = mInitialized.get(component);
            }
            return (T) result;
        } finally {
            // Closes the trace section on every exit, including when an exception is thrown.
            Trace.endSection();
        }

    }
}
