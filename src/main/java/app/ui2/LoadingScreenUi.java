package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.NinePatchProgressBar;

/**
 * View holder of loading_screen.xml: the progress bar and the "Loading ... NN%" label.
 */
public class LoadingScreenUi {
    public NinePatchProgressBar progressBar;
    public Label loadingLabel;

    public void bindActors(Group root) {
        // Each cast fails on an actor of another class. A missing name gives null.
        progressBar = (NinePatchProgressBar) root.findActor("progressBar");
        loadingLabel = (Label) root.findActor("loadingLabel");
    }
}
