/*
 * Handles taps on a boat row's background. It plays the click sound and switches the current boat
 * only when the row is in state 2, which BoatItem.refresh sets for an unlocked boat that is not
 * the current one.
 */
package app.dialog;

import app.util.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BoatItemClickListener extends ClickListener {
    public final DiveBoatDialog.BoatItem boatItem;

    public BoatItemClickListener(DiveBoatDialog.BoatItem boatItem) {
        this.boatItem = boatItem;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound("common/sound.button.click");
        
        // Taps on the current, locked or next-to-buy rows (states 1, 0 and 3) only play the sound.
        if(this.boatItem.state == 2) {
           this.boatItem.dialog.selectBoat(this.boatItem.data);
        }
     }
}
