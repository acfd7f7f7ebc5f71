/*
 * Button actor that adds an image of the labelArea drawable over the content passed to the
 * superclass, sized to that drawable's minimum size.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class DecoratedLabel extends ButtonActor {
    public Image icon;

    public DecoratedLabel(Drawable up, Drawable labelArea, Label label) {
        super(up, null, label);
        icon = new Image(labelArea);
        float iconWidth = labelArea.getMinWidth();
        float iconHeight = labelArea.getMinHeight();
        // The image sits at the actor's local origin and keeps the drawable's minimum size,
        // whatever size the button takes.
        icon.setBounds(0, 0, iconWidth, iconHeight);
        this.addActor(icon);
    }
}
