package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * View holder, by kind: 0 is a level tile of the home page (template baseGrid: the basic and master
 * tiles with the next level's preview); 1 is the dive boat and sea chooser
 * (dive_choose_boat_dialog.xml); 2 is the shop's free-coins line (template freeCoinLine).
 */
public class FreeCoinWidget {
    /**
     * kind picks which fields bind sets. The fields of the other kinds stay null.
     */
    public final int kind;

    public Group progressGroup;
    public Image backgroundImage;
    public Label titleLabel;
    public Label progressLabel;
    public Image lockImage;
    public Group previewGroup;
    public Group currentMark;

    /** kind 2: the shop's free-coins line (template freeCoinLine). */
    public Object watchButton;
    public Object adLabel;
    public Object watchIcon;
    public Object noNetLabel;
    public Object timerLabel;
    public Object remainingLabel;
    public Object coinImage;
    public Object doneGroup;

    /** kind 1: dive_choose_boat_dialog.xml (the boat and sea lists under their tabs). */
    public Object tabGroup;
    public Object topGroup;
    public Object bottomGroup;
    public Object centerGroup;
    public Object boatGroup;
    public Object seaGroup;

    public FreeCoinWidget(int kind) {
        this.kind = kind;
    }

    /** Finds the named actors of this kind's template in group. */
    public void bind(Group group) {
        // Kinds 1 and 2 return early. Any other kind, not only 0, binds the level tile's fields
        // below.
        if (kind == 1) {
            tabGroup = group.findActor("tabGroup");
            topGroup = group.findActor("topGroup");
            bottomGroup = group.findActor("bottomGroup");
            centerGroup = group.findActor("centerGroup");
            boatGroup = group.findActor("boatGroup");
            seaGroup = group.findActor("seaGroup");
            return;
        }
        if (kind == 2) {
            watchButton = group.findActor("watch");
            adLabel = group.findActor("adLabel");
            watchIcon = group.findActor("watchIcon");
            noNetLabel = group.findActor("noNetLabel");
            timerLabel = group.findActor("timerLabel");
            remainingLabel = group.findActor("remainingLabel");
            coinImage = group.findActor("coin");
            doneGroup = group.findActor("doneGroup");
            return;
        }
        // A tile template without one of these names leaves that field null.
        progressGroup = group.findActor("progressGroup");
        backgroundImage = group.findActor("bg");
        titleLabel = group.findActor("titleLabel");
        progressLabel = group.findActor("progressLabel");
        lockImage = group.findActor("lock");
        previewGroup = group.findActor("previewGroup");
        currentMark = group.findActor("currentMark");
    }
}
