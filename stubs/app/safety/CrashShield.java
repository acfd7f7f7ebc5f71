// Stand-in for the Facebook SDK crash shield (renamed, per class); only the members this project calls.
package app.safety;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CrashShield {
    private static final Set<Class<?>> disabled = Collections.synchronizedSet(new HashSet<>());

    public static boolean isDisabled(Class<?> c) {
        return disabled.contains(c);
    }

    public static void handleThrowable(Throwable e, Class<?> c) {
        disabled.add(c);
    }
}
