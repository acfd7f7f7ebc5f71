/*
 * Wraps CalleeHandler.stop as a Runnable; the dialog given to the constructor is neither stored
 * nor used.
 */
package app.dialog;

import callee.CalleeHandler;

public class CalleeStopRunnable implements Runnable {
    public CalleeStopRunnable(CalleeDialog dialog) {}

    @Override
    public void run() {
        CalleeHandler.stop();
    }
}
