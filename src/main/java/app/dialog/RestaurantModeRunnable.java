package app.dialog;

import callee.CalleeHandler;

/**
 * Opens the restaurant mode, chosen in the more-game-modes dialog.
 */
public class RestaurantModeRunnable implements Runnable {
    public final MoreGameModeDialog dialog;

    public RestaurantModeRunnable(MoreGameModeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Only opens the mode; the more-game-modes dialog is left as it is.
        CalleeHandler.openRestaurant();
    }
}
