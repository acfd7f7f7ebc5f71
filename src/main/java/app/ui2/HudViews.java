/*
 * Holds HUD widget references (labels, three layout groups, arrows, icon images and a cups button)
 * with no methods; every field stays null until assigned from outside, and the arrows are
 * DecoratedLabel, not images.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.DecoratedLabel;

public class HudViews {
    public Label levelLabel;
    public Label scoreLabel;
    public Label timeLabel;
    public Label countLabel;
    public Group bottomGroup;
    public Group contentGroup;
    public Group topGroup;
    public DecoratedLabel leftArrow;
    public DecoratedLabel rightArrow;
    public Image musicIcon;
    public Image soundIcon;
    public Image previewIcon;
    public Image shopIcon;
    public Image switchIcon;
    public ImageButton cupsButton;
}
