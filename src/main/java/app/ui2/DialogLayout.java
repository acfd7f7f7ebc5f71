/*
 * Public field holder for a dialog's close, top, content, bottom and button groups, its images,
 * labels and confirm button; there is no binding method, so every field starts null.
 */
package app.ui2;

import app.ui.ButtonActor;
import app.ui.DecoratedLabel;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class DialogLayout {
    public Group closeGroup;
    public Group topGroup;
    public Group contentGroup;
    public Group bottomGroup;
    public Group buttonGroup;
    public Image bgImage;
    public Label titleLabel;
    public Label subtitleLabel;
    public Image iconImage;
    public Image badgeImage;
    public Label valueLabel;
    public ButtonActor confirmButton;
    public DecoratedLabel decoratedLabel;
}
