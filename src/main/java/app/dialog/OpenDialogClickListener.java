/*
 * Plays the click sound and opens a shop dialog on the owner's stage. When that dialog closes, a
 * ReturnToMainTask calls returnToMain on the owner's outer object.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.util.AudioManager;

public class OpenDialogClickListener extends ClickListener {
    public final ShopButtonOwner owner;

    public OpenDialogClickListener(ShopButtonOwner owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound("common/sound.button.click");
        ((ShopDialog) new ShopDialog().build(owner.getStage())).setCloseCallback(new ReturnToMainTask(owner));
    }
}
