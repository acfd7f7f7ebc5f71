package app.story;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.dialog.StoryFailureDialog;
import callee.CalleeHandler;

/**
 * Runs when the failed animation of a wrong story choice is over: shows StoryFailureDialog;
 * continuing offers the choice again, closing leaves the story.
 */
public class StepFailedRunnable implements Runnable {
    public final StoryScene scene;

    public StepFailedRunnable(StoryScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        Stage stage = scene.getStage();
        // If the scene has left the stage before the animation ended, no dialog is shown.
        if (stage == null) {
            return;
        }
        StoryFailureDialog dialog = new StoryFailureDialog(scene.story);
        dialog.onContinue = new Runnable() {
            @Override
            public void run() {
                // The old choice actor comes off first, then the choice is shown again with no
                // delay.
                if (scene.currentChoice != null) {
                    scene.currentChoice.remove();
                }
                scene.showChoice(0f);
            }
        };
        dialog.onClose = new Runnable() {
            @Override
            public void run() {
                CalleeHandler.backFromStory();
            }
        };
        dialog.build(stage);
    }
}
