/*
 * Plain holder of public scene2d actor references with no constructor or logic; nothing here
 * assigns them, so all stay null until other code sets them.
 */
package app.ui2;

import app.ui.ButtonActor;
import app.ui.DecoratedLabel;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LevelSelectWidgets {
    public Group lockGroup;
    public Group hintGroup;
    /**
     * adButton and coinButton are typed DecoratedLabel, unlike buyButton, which is a ButtonActor.
     */
    public DecoratedLabel adButton;
    public Label countLabel;
    public Group priceGroup;
    public ButtonActor buyButton;
    public Label priceLabel;
    public Group pointsGroup;
    public DecoratedLabel coinButton;
    public Image starImage;
    public Label timeLabel;
    public Group rotateGroup;
    public Label scoreLabel;
    public Group levelGroup;
    public Label levelLabel;
    public Label titleLabel;
    public Label subtitleLabel;
    public Group bonusGroup;
    public Group starsGroup;
    public Image iconImage;
    public Image bgImage;
}
