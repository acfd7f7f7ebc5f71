package customer;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import java.util.Collections;
import java.util.List;

import app.util.ActorUtil;

/**
 * A customer's speech bubble ("crowd/bubble") showing images in a row (the dishes ordered, or a
 * tick per dish served). It scales around its bottom right corner, where it points to the head.
 */
public class SpeechBubble extends Group {
    public static final float IMAGE_SIZE = 60;
    public static final float PAD = 15;

    public Image background;
    public Group imageGroup = new Group();

    public SpeechBubble() {
        background = new Image(ActorUtil.getDrawable("crowd/bubble"));
        addActor(background);
        addActor(imageGroup);
        setTouchable(Touchable.disabled);
        // Starts empty, as a bubble 90 by 90 with no images.
        setImages(Collections.<String>emptyList());
    }

    /** Shows these images (texture or image names) and resizes the bubble to hold them. */
    public void setImages(List<String> images) {
        imageGroup.clearChildren();
        float x = PAD;
        for (String name : images) {
            Actor image = ActorUtil.createImage(name);
            // Fit keeps the aspect ratio inside 60 by 60, and the image is centred in its slot.
            Vector2 size = Scaling.fit.apply(image.getWidth(), image.getHeight(), IMAGE_SIZE, IMAGE_SIZE);
            image.setSize(size.x, size.y);
            image.setPosition(x + (IMAGE_SIZE - size.x) / 2, PAD + (IMAGE_SIZE - size.y) / 2);
            imageGroup.addActor(image);
            // Each slot takes 60 plus a 15 gap. Three images end at x = 15 + 3 * 75 = 240, the
            // bubble width including right padding.
            x += IMAGE_SIZE + PAD;
        }
        // Never narrower than one slot (90), even for an empty list.
        setSize(Math.max(x, IMAGE_SIZE + 2 * PAD), IMAGE_SIZE + 2 * PAD);
        background.setSize(getWidth(), getHeight());
        // Set after resizing, because the bottom right corner depends on the new size; speak
        // scales the bubble from here.
        setOrigin(Align.bottomRight);
    }
}
