package actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.util.ActorUtil;
import app.util.AudioManager;
import model.Section;

/**
 * The "2", "1", "Go" shown before a dive starts. Hidden until the first count; the screen scales
 * it around its centre.
 */
public class CountdownActor extends Image {
    /** The dive that starts when the countdown ends. */
    public Section dive;

    public CountdownActor(Section dive) {
        // The first image also fixes the actor's size below.
        super(ActorUtil.getDrawable("dive/countdown2"));
        this.dive = dive;
        // The size is set once; later images set with setDrawable are drawn at this size.
        setSize(getPrefWidth(), getPrefHeight());
        // A centred origin makes scaling pop around the middle.
        setOrigin(Align.center);
        // Shown by the first countAction.
        setVisible(false);
    }

    /**
     * Shows the image named imageName (e.g. "dive/countdown1").
     */
    public Action countAction(final String imageName) {
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                // Runs when the action sequence reaches it, not when the action is created.
                setDrawable(ActorUtil.getDrawable(imageName));
                setVisible(true);
            }
        });
    }

    /**
     * The count's tick sound, played as the image pops.
     */
    public Action popAction() {
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.count.down");
            }
        });
    }
}
