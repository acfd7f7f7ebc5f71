package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The actors of the more-games dialog, one icon group and one label per game, filled by the dialog.
 */
public class MoreGamesUi {
    /**
     * No bind method, so all fields are null until the dialog sets them. Each label pairs with the
     * group of the same suffix.
     */
    public Group bw;
    public Group pw;
    public Group bf;
    public Group bsf;
    public Group tw;
    public Group lw;
    public Group blw;
    public Label labelBw;
    public Label labelPw;
    public Label labelBf;
    public Label labelBsf;
    public Label labelTw;
    public Label labelLw;
    public Label labelBlw;
    public Image newBadge;
}
