/*
 * Only calls CalleeHandler.handleTimeout; the dialog argument is ignored.
 */
package app.dialog;

import callee.CalleeHandler;

public class TimeoutTask implements Runnable {
    public TimeoutTask(MoreGameModeDialog dialog) {
    }

    @Override
    public void run() {
        CalleeHandler.handleTimeout();
    }
}
