package app.dialog;

import callee.CalleeHandler;

/**
 * Opens the antique mode, chosen in the more-game-modes dialog.
 */
public class AntiqueModeRunnable implements Runnable {
    public final MoreGameModeDialog dialog;

    public AntiqueModeRunnable(MoreGameModeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Opening is left wholly to CalleeHandler.openAntique; the dialog is not touched here.
        CalleeHandler.openAntique();
    }
}
