/*
 * Public field holder for a panel's content group, title label, icon image, confirm button and
 * close and OK buttons; nothing here assigns them.
 */
package app.ui2;

import app.ui.ButtonActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class PanelLayout {
    public Group contentGroup;
    public Label titleLabel;
    public Image iconImage;
    public ButtonActor confirmButton;
    public ImageButton closeButton;
    public ImageButton okButton;
}
