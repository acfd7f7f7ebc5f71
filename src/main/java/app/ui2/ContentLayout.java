/*
 * Public field holder for a screen's top bar, title, left and right buttons and images, and
 * content and bottom groups; it has no binding method, so each field starts null until its users
 * assign it.
 */
package app.ui2;

import app.ui.DecoratedLabel;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ContentLayout {
    public Image centerImage;
    public Group topGroup;
    public Image leftImage;
    public ImageButton leftButton;
    public Label titleLabel;
    public ImageButton rightButton;
    public Image rightImage;
    public Group bottomGroup;
    public Group contentGroup;
    public DecoratedLabel leftButtonGroup;
    public DecoratedLabel rightButtonGroup;
}
