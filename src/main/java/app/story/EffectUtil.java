package app.story;

import androidx.appcompat.widget.i_2;

import cn.lorrolix.story.entities.StoryStepDefine;

/**
 * Runs after the right card of a story choice is picked: starts the step's puzzle level; finishing
 * it brings the player back to the story with the step done.
 */
public class EffectUtil implements Runnable {
    public final StoryScene scene;
    public final StoryStepDefine step;

    public EffectUtil(StoryScene scene, StoryStepDefine step) {
        this.scene = scene;
        this.step = step;
    }

    @Override
    public void run() {
        // Passes the step's level, the story's id and the step's id, in that order.
        i_2.v(step.getLevel(), scene.storyId, step.getId());
    }
}
