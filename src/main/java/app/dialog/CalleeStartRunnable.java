/*
 * Wraps CalleeHandler.start as a Runnable; the dialog given to the constructor is neither stored
 * nor used.
 */
package app.dialog;

import callee.CalleeHandler;

public class CalleeStartRunnable implements Runnable {
    public CalleeStartRunnable(CalleeDialog dialog) {}

    @Override
    public void run() {
        CalleeHandler.start();
    }
}
