package app.dialog;

import app.game.DataSubmitter;

/**
 * Refreshes the screen and submits the user before touch input is re-enabled.
 */
public class RefreshTouchTask implements Runnable {
    public final GameScreen2 screen;

    public RefreshTouchTask(GameScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.refreshUi();
        DataSubmitter.submitUser();
        // Touch is enabled last, so input stays blocked until refresh and submit have been called.
        screen.setCanTouch(true);
    }
}
