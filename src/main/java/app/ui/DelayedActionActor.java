/*
 * Builds a Spine actor from a skeleton path and scale, optionally switches skin, and starts a
 * non-looping animation on track 0 whose completion runs the callback and then detaches the actor.
 */
package app.ui;

import app.util.StringUtils;

/**
 * Plays an animation once, runs the callback and then removes itself.
 */
public class DelayedActionActor extends SpineActor {
    public DelayedActionActor(String skeletonPath, float scale, String skinName, String animationName, Runnable callback) {
        super(skeletonPath, scale);
        if (StringUtils.isNotEmpty(skinName)) {
            setSkin(skinName);
        }
        setAnimationByNameWithCallback(animationName, false, new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.run();
                }
                // Removal comes after the callback, so the callback runs while the actor is still
                // on its parent.
                DelayedActionActor.this.remove();
            }
        });
    }
}
