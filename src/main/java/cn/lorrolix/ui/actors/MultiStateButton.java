package cn.lorrolix.ui.actors;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.util.ActorUtil;

/**
 * A tab button with an on, an off and a disabled image, and an optional tag (a "new" badge or a
 * red dot) at its top right corner. A ButtonActions group switches its buttons on and off.
 */
public class MultiStateButton extends Group {

    /** Badges a button can show; tagImages names the image of each. */
    public enum Tag {
        tagNew, redDot
    }

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    public static final int STATE_DISABLED = 2;

    /** Style name given by the caller (which family of tab buttons this is). */
    public String style;
    public String onImage;
    public String offImage;
    public String disabledImage;
    public Map<Tag, String> tagImages = new HashMap<Tag, String>();
    public int state = STATE_OFF;
    public Tag tag;
    /** The group that switches this button, set when the button is added to one. */
    public ButtonActions group;
    public Image image;
    public Image tagImage;

    public MultiStateButton(String style, String onImage, String offImage, String disabledImage) {
        this.style = style;
        this.onImage = onImage;
        this.offImage = offImage;
        this.disabledImage = disabledImage;
        // Starts on the off image to match state STATE_OFF; setState is not called here.
        image = ActorUtil.createImage(offImage);
        // The image ignores touch so hits land on the button, where the listeners are.
        image.setTouchable(Touchable.disabled);
        addActor(image);
        // The button's size comes from the off image, and setState does not change it.
        setSize(image.getWidth(), image.getHeight());
    }

    /** Shows the image of the state (STATE_OFF, STATE_ON, STATE_DISABLED). */
    public void setState(int state) {
        this.state = state;
        // Any value other than STATE_ON or STATE_DISABLED shows the off image.
        String name = state == STATE_ON ? onImage : state == STATE_DISABLED ? disabledImage : offImage;
        image.setDrawable(ActorUtil.getDrawable(name));
        // Leaving the disabled state through setState makes the button touchable again.
        setTouchable(state == STATE_DISABLED ? Touchable.disabled : Touchable.enabled);
    }

    /** Switches this button on; in a group, the group switches the others off. */
    public void select() {
        if (group != null) {
            // The group sets this button's state along with the others'.
            group.select(this);
        } else {
            setState(STATE_ON);
        }
    }

    /** Back to the off state. */
    public void reset() {
        setState(STATE_OFF);
    }

    /** Shows the tag's image at the top right corner; null removes the tag. */
    public void setTag(Tag tag) {
        this.tag = tag;
        // The old tag image is removed first, so at most one tag shows.
        if (tagImage != null) {
            tagImage.remove();
            tagImage = null;
        }
        // A tag with no entry in tagImages is stored in tag but shows nothing.
        if (tag != null && tagImages.get(tag) != null) {
            tagImage = ActorUtil.createImage(tagImages.get(tag));
            tagImage.setTouchable(Touchable.disabled);
            // Placed from the current size; a later resize does not move it.
            tagImage.setPosition(getWidth() - tagImage.getWidth(), getHeight() - tagImage.getHeight());
            addActor(tagImage);
        }
    }
}
