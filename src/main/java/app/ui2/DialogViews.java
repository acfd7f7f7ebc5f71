/*
 * Holds dialog widget references in public fields and has no methods; each field stays null until
 * other code assigns it, and spineSlot and watchAdSlot are typed DecoratedLabel rather than Label.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.DecoratedLabel;

public class DialogViews {
    public Group panelGroup;
    public Group buttonGroup;
    public Group contentGroup;
    public Group iconGroup;
    public Group footerGroup;
    public Group closeGroup;
    public Label titleLabel;
    public DecoratedLabel spineSlot;
    public Image background;
    public Image iconImage;
    public Image arrowImage;
    public ImageButton cancelButton;
    public ImageButton okButton;
    public ImageButton closeButton;
    public ImageButton confirmButton;
    public Group topGroup;
    public Group itemGroup;
    public Group roleGroup;
    public Group watchAdGroup;
    public DecoratedLabel watchAdSlot;
    public Image frontImage;
    public Image imageImg;
    public Image rankImage;
}
