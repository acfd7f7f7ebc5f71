package app.dialog;

import callee.CalleeHandler;

/**
 * Opens the dive mode, chosen in the more-game-modes dialog.
 */
public class DiveModeRunnable implements Runnable {
    public final MoreGameModeDialog dialog;

    public DiveModeRunnable(MoreGameModeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Opening is left wholly to CalleeHandler.openDive; the dialog is not touched here.
        CalleeHandler.openDive();
    }
}
