/*
 * Handles a tap on the wrong option the same way as the correct one, but reveals the frame's
 * secondary image and finishes by running onWrongSelected. That image and the primary group both
 * scale to 1.2, then 0.9, then 1 over half a second.
 */
package app.story;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui2.SeaUnlockedViews;
import app.util.AudioManager;

public class WrongItemClickListener extends ClickListener {

    public final StoryChooseGroup owner;

    public WrongItemClickListener(StoryChooseGroup owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound("common/sound.button.click");

        StoryChooseItem wrongItem = owner.wrongItem;
        // The casts below need secondary to be an Image and primary a Group.
        SeaUnlockedViews frame  = wrongItem.frame;
        ((Image) frame.secondary).setVisible(true);
        ((Image) frame.secondary).addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f),
                Actions.scaleTo(0.9f, 0.9f, 0.1f),
                Actions.scaleTo(1f, 1f, 0.2f)));
        ((Group) frame.primary)
                .addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f),
                        Actions.scaleTo(0.9f, 0.9f, 0.1f),
                        Actions.scaleTo(1f, 1f, 0.2f)));
        // Turning off touch on the owner locks out both options at once.
        owner.setTouchable(Touchable.disabled);

        if (owner.onWrongSelected != null) {
            owner.onWrongSelected.run();
        }
    }
}
