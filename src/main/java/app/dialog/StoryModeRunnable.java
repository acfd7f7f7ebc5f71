package app.dialog;

import callee.CalleeHandler;

/**
 * Opens the story mode, chosen in the more-game-modes dialog.
 */
public class StoryModeRunnable implements Runnable {
    public final MoreGameModeDialog dialog;

    public StoryModeRunnable(MoreGameModeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Only opens the mode; the more-game-modes dialog is left as it is.
        CalleeHandler.openStory();
    }
}
