package app.story;

/**
 * Runs when a replayed step's finished animation is over: plays the next step.
 */
public class StepFinishedRunnable implements Runnable {
    public final StoryScene scene;
    public final int stepId;

    public StepFinishedRunnable(StoryScene scene, int stepId) {
        this.scene = scene;
        this.stepId = stepId;
    }

    @Override
    public void run() {
        // Steps are played in id order, so the next one is stepId + 1.
        StoryScene.playFinishedStep(scene, stepId + 1);
    }
}
