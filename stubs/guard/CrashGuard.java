// Stand-in for the Facebook SDK crash shield (renamed); only the members this project calls.
package guard;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class CrashGuard {
    private static final Set<Object> failing = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public static boolean isFailing(Object o) {
        return failing.contains(o);
    }

    public static void handle(Throwable e, Object o) {
        failing.add(o);
    }
}
