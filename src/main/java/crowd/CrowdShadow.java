package crowd;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.util.ActorUtil;

/**
 * The shadow under a customer's feet ("crowd/shadow"); the customer keeps it in place.
 */
public class CrowdShadow extends Image {

    public CrowdShadow() {
        super(ActorUtil.getDrawable("crowd/shadow"));
        // Takes the drawable's own size, so the customer can centre it by its width and height.
        setSize(getPrefWidth(), getPrefHeight());
        setTouchable(Touchable.disabled);
    }
}
