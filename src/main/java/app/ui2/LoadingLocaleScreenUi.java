package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.ui.NinePatchProgressBar;

/**
 * View holder of loading_locale_screen.xml: the progress bar.
 */
public class LoadingLocaleScreenUi {
    public NinePatchProgressBar progressBar;

    public void bindActors(Group root) {
        // Null when the layout has no "progressBar"; another class throws here.
        progressBar = (NinePatchProgressBar) root.findActor("progressBar");
    }
}
