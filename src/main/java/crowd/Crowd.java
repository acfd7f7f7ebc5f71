package crowd;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.FloatAction;
import com.esotericsoftware.spine.Bone;

import java.util.List;

import app.ui.SpineActor;
import customer.SpeechBubble;

/**
 * A customer walking by (antique shop) or coming to the counter (restaurant): a spine character
 * ("crowd/crowd" + its type letter, animations "walk", "idle", "happy") standing at the bottom
 * centre of this group. While a walk runs, the skeleton's beforeDraw hook moves the group from
 * startX by the walk's value. It can show a speech bubble with images beside its head.
 */
public class Crowd extends Group {
    public static final float WIDTH = 200;
    public static final float HEIGHT = 360;
    /** Walking speed, px per second. */
    public static final float SPEED = 150;

    /**
     * Moves a walking customer along with its walk (set as the skeleton's beforeDraw).
     */
    public static class CrowdListener implements Runnable {
        public final Crowd crowd;
        public final float headX;
        public final FloatAction walk;

        public CrowdListener(Crowd crowd, float headX, FloatAction walk) {
            this.crowd = crowd;
            this.headX = headX;
            this.walk = walk;
        }

        @Override
        public void run() {
            crowd.setX(crowd.startX + walk.getValue());
        }
    }

    public final String type;
    public SpineActor skeleton;
    public Bone headBone;
    public SpeechBubble speechBubble;
    /** Whether the speech bubble is showing. */
    public boolean talking;
    /** Kept under the customer's feet while it is on the stage. */
    public Actor shadow;
    /** x where the current walk started. */
    public float startX;

    public Crowd(String type) {
        this.type = type;
        setSize(WIDTH, HEIGHT);
        setTouchable(Touchable.disabled);
        skeleton = new SpineActor("crowd/crowd" + type);
        skeleton.setPosition(WIDTH / 2, 0);
        skeleton.setAnimationByName("idle", true);
        addActor(skeleton);
        headBone = skeleton.skeletonContext.findBone("head");
        if (headBone == null) {
            headBone = skeleton.skeletonContext.getRootBone();
        }
    }

    /** The crowd code, "A" to "L". */
    public String getType() {
        return type;
    }

    /** Puts the customer x to the right of where it stands; walks are measured from there. */
    public void setStartX(float x) {
        startX = getX() + x;
        setX(startX);
    }

    public void startWalking() {
        startX = getX();
        skeleton.setAnimationByName("walk", true);
    }

    /** Seconds a walk of dx takes. */
    public float getWalkDuration(float dx) {
        return Math.abs(dx) / SPEED;
    }

    public float getHeadWidth() {
        return WIDTH / 2;
    }

    /**
     * Shows the images in the speech bubble beside the head for seconds, then hides it and runs
     * onEnd. With 0 seconds the bubble stays until the crowd leaves (CrowdLeaveRunnable hides it),
     * and onEnd is not run.
     */
    public void speak(List<String> images, int seconds, final Runnable onEnd) {
        if (speechBubble == null) {
            return;
        }
        Vector2 head = localToActorCoordinates(speechBubble.getParent(), new Vector2(headBone.getWorldX(), headBone.getWorldY()));
        speechBubble.setImages(images);
        speechBubble.setPosition(Math.max(5, head.x - getHeadWidth() / 2 - speechBubble.getWidth() + 20), head.y - 45);
        speechBubble.clearActions();
        speechBubble.setScale(0);
        speechBubble.setVisible(true);
        talking = true;
        if (seconds <= 0) {
            speechBubble.addAction(Actions.scaleTo(1, 1, 0.2f));
            return;
        }
        speechBubble.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f), Actions.delay(seconds),
                Actions.scaleTo(0, 0, 0.3f), Actions.visible(false), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        talking = false;
                        if (onEnd != null) {
                            onEnd.run();
                        }
                    }
                })));
    }

    /**
     * Walks by dx to the middle, runs onArrived and waits seconds there, then walks by outX and
     * runs onOut.
     */
    public void walkAcross(float dx, int seconds, final Runnable onArrived, final float outX, final Runnable onOut) {
        startWalking();
        final FloatAction walkIn = new FloatAction(0, dx, getWalkDuration(dx));
        skeleton.beforeDraw = new CrowdListener(this, headBone.getWorldX(), walkIn);
        addAction(Actions.sequence(walkIn, Actions.run(new Runnable() {
            @Override
            public void run() {
                skeleton.setAnimationByName("idle", true);
                if (onArrived != null) {
                    onArrived.run();
                }
            }
        }), Actions.delay(seconds), Actions.run(new Runnable() {
            @Override
            public void run() {
                startWalking();
                FloatAction walkOut = new FloatAction(0, outX, getWalkDuration(outX));
                skeleton.beforeDraw = new CrowdListener(Crowd.this, headBone.getWorldX(), walkOut);
                addAction(Actions.sequence(walkOut, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        skeleton.beforeDraw = null;
                        if (onOut != null) {
                            onOut.run();
                        }
                    }
                })));
            }
        })));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (shadow != null && getStage() != null) {
            Vector2 feet = localToStageCoordinates(new Vector2(WIDTH / 2, 0));
            shadow.setPosition(feet.x - shadow.getWidth() / 2, feet.y - shadow.getHeight() / 2);
            shadow.setVisible(true);
        }
    }

    @Override
    public boolean remove() {
        if (shadow != null) {
            shadow.remove();
        }
        if (speechBubble != null) {
            speechBubble.remove();
        }
        return super.remove();
    }
}
