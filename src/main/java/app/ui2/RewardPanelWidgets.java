/*
 * Field-only holder of a root group, two buttons, a label and two images; nothing here assigns
 * them, so each starts null.
 */
package app.ui2;

import app.ui.ButtonActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class RewardPanelWidgets {
    public Group rootGroup;
    public ButtonActor firstButton;
    public ButtonActor secondButton;
    public Label valueLabel;
    public Image leftImage;
    public Image rightImage;
}
