/*
 * When run, waits 0.5 seconds on the dive cash dialog, then refreshes its tabs, submits the user,
 * hides the loading image, and turns touch back on. Touch returns last, after the other three
 * calls have been made.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.game.DataSubmitter;

public class ShowNextAfterDelay implements Runnable {
    public final BuyDiveCashDialog owner;

    public ShowNextAfterDelay(BuyDiveCashDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void run() {
        owner.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                owner.refreshTabs();
                DataSubmitter.submitUser();
                owner.uiBuilder.loadingImage.setVisible(false);
                owner.setCanTouch(true);
            }
        })));
    }
}
