// Stand-in for the Facebook SDK lock-on-get callable (obfuscated class x_2); only the members this project uses.
package com.facebook.internal;

import java.util.concurrent.Callable;

public class x_2 implements Callable<Object> {
    private final Callable<?> callable;

    public x_2(Object owner, Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public Object call() throws Exception {
        return callable.call();
    }
}
