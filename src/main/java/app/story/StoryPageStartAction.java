package app.story;

/**
 * Starts a replayed story page once its intro actions have played: the finished steps play again
 * from step 1.
 */
public class StoryPageStartAction implements Runnable {
    public final StoryScene scene;

    public StoryPageStartAction(StoryScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        // Step ids count from 1, so the replay starts at the first step.
        StoryScene.playFinishedStep(scene, 1);
    }
}
