package app.dialog;

import callee.CalleeHandler;

/**
 * Opens the pk mode, chosen in the more-game-modes dialog.
 */
public class PkModeRunnable implements Runnable {
    public final MoreGameModeDialog dialog;

    public PkModeRunnable(MoreGameModeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Only opens the mode; the more-game-modes dialog is left as it is.
        CalleeHandler.openPk();
    }
}
