/*
 * Plays the button click sound and then calls close on the owner given at construction; the owner
 * field is final and never reassigned.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.util.AudioManager;

public class ActionClickListener extends ClickListener {
    public final CloseButtonOwner owner;

    public ActionClickListener(CloseButtonOwner owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound("common/sound.button.click");
        owner.close();
    }
}
