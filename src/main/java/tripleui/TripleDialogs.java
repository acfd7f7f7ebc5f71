package tripleui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import triple.TripleView;

/**
 * What the triple level's result dialogs need: the game (to stop and resume it) and the stage they
 * open on.
 */
public class TripleDialogs {
    public TripleView controller;
    public Stage stage;

    public TripleDialogs(TripleView controller, Stage stage) {
        // Made once by the TripleView constructor with that view and its stage, and shared by the
        // result dialogs.
        this.controller = controller;
        this.stage = stage;
    }
}
