/*
 * Refreshes the restaurant success screen, submits the user data and then re-enables touch on that
 * screen, in this order.
 */
package app.dialog;

import dialogs.RestaurantSuccessDialog;

import app.game.DataSubmitter;

public class RefreshTouchTask implements Runnable {
    public final RestaurantSuccessDialog screen;

    public RefreshTouchTask(RestaurantSuccessDialog screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.refreshUi();
        DataSubmitter.submitUser();
        screen.setCanTouch(true);
    }
}
