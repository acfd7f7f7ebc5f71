package view;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.util.UiBinder;
import puzzle.LevelContext;

/**
 * The reward offered after a run of right picks: a coin to win by watching an ad, shown while
 * rewardReady. Layout: template comboRewardView (icon).
 */
public class ComboRewardView extends Group {

    public LevelContext model;
    public Actor icon;
    /** True while the reward is shown and can be taken. */
    public boolean rewardReady;

    public ComboRewardView(LevelContext model) {
        this.model = model;
        UiBinder.bind(this, "comboRewardView");
        icon = findActor("icon");
    }

    /** Starts hidden, with no reward. */
    public void prepare() {
        // Hidden at once, with no fade.
        rewardReady = false;
        setVisible(false);
    }

    /** Shows the reward, pulsing. */
    public void showReward() {
        rewardReady = true;
        // Clears a dismiss fade that may still be running, so its visible(false) cannot hide the
        // newly shown reward.
        clearActions();
        // Alpha 0 makes the fade-in start fully transparent.
        getColor().a = 0;
        setVisible(true);
        // The pulse runs forever, until dismissReward or another showReward clears it.
        addAction(Actions.sequence(Actions.fadeIn(0.2f), Actions.forever(Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, 0.4f), Actions.scaleTo(1, 1, 0.4f)))));
    }

    /** Takes the reward away. */
    public void dismissReward() {
        rewardReady = false;
        clearActions();
        // The pulse can stop partway, e.g. at 1.05, so the scale is reset before fading.
        setScale(1);
        // Becomes invisible only after the fade, so the fade-out stays visible.
        addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.visible(false)));
    }

    /** The icon's centre in stage coordinates: where the won coin starts. */
    public Vector2 getImgStageCoordinates() {
        return icon.localToStageCoordinates(new Vector2(icon.getWidth() / 2, icon.getHeight() / 2));
    }
}
