/*
 * Handles a tap on the correct option. It plays the click sound and reveals the frame's tertiary
 * image. It bounces that image and the primary group to 1.2, then 0.9, then back to 1 over half a
 * second. Finally it blocks further input and runs the owner's onRightSelected callback.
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

public class RightItemClickListener extends ClickListener {

    public final StoryChooseGroup owner;

    public RightItemClickListener(StoryChooseGroup owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound("common/sound.button.click");

        StoryChooseItem rightItem = owner.rightItem;
        // frame.tertiary must be an Image and frame.primary a Group, or the casts below throw.
        SeaUnlockedViews frame  = rightItem.frame;
        ((Image) frame.tertiary).setVisible(true);
        ((Image) frame.tertiary).addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f),
                Actions.scaleTo(0.9f, 0.9f, 0.1f),
                Actions.scaleTo(1f, 1f, 0.2f)));
        ((Group) frame.primary)
                .addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f),
                        Actions.scaleTo(0.9f, 0.9f, 0.1f),
                        Actions.scaleTo(1f, 1f, 0.2f)));

        // Disabling the whole group, not just this item, stops either option from being tapped
        // again while the callback runs.
        owner.setTouchable(Touchable.disabled);

        if (owner.onRightSelected != null) {
            owner.onRightSelected.run();
        }
    }

}
