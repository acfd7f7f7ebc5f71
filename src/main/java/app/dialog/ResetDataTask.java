/*
 * Only asks CalleeHandler to reset data; the dialog argument is ignored.
 */
package app.dialog;

import callee.CalleeHandler;

public class ResetDataTask implements Runnable {
    public ResetDataTask(MoreGameModeDialog dialog) {
    }

    @Override
    public void run() {
        CalleeHandler.resetData();
    }
}
