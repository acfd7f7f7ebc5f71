// Stand-in for androidx.webkit boundary reflection helpers (renamed); only the members this project uses.
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class BoundaryUtil {

    /** Forwards each call to the method of the same name and parameter types on the wrapped object. */
    public static class MessageListenerAdapter implements InvocationHandler {
        private final Object delegate;

        public MessageListenerAdapter(Object delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            return delegate.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(delegate, args);
        }
    }
}
