/*
 * Only sends a notify through CalleeHandler; the dialog argument is ignored.
 */
package app.dialog;

import callee.CalleeHandler;

public class NotifyTask implements Runnable {
    public NotifyTask(MoreGameModeDialog dialog) {
    }

    @Override
    public void run() {
        CalleeHandler.sendNotify();
    }
}
