/*
 * Calls returnToMain on the outer object of the shop button owner it was given.
 */
package app.dialog;

public class ReturnToMainTask implements Runnable {
    public final ShopButtonOwner dialog;

    public ReturnToMainTask(ShopButtonOwner dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.outer.returnToMain();
    }
}
