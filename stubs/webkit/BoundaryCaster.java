// Stand-in for androidx.webkit BoundaryInterfaceReflectionUtil (renamed); only the members this project calls.
package webkit;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class BoundaryCaster {

    /** Wraps the handler in a proxy of the given boundary interface; null stays null. */
    public static <T> T castTo(Class<T> type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }
}
