package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

/**
 * A button: an image background with an optional label centred on it. While pressed it shows the
 * down drawable, when there is one. Its size starts as the up drawable's size; the background and
 * the label's box fill the button.
 */
public class ButtonActor extends Group {
    public Image background;
    public Label label;
    public Drawable up;
    public Drawable down;
    private final ClickListener pressListener = new ClickListener();

    public ButtonActor(Drawable up, Drawable down, Label label) {
        this.up = up;
        this.down = down;
        this.label = label;
        background = new Image(up);
        addActor(background);
        if (label != null) {
            // The label takes no touches, so a press on its text still reaches the button's
            // listener.
            label.setTouchable(Touchable.disabled);
            label.setAlignment(Align.center);
            addActor(label);
        }
        addListener(pressListener);
        // setSize runs sizeChanged, which stretches the background and the label's box to this
        // starting size.
        setSize(background.getPrefWidth(), background.getPrefHeight());
    }

    @Override
    protected void sizeChanged() {
        background.setSize(getWidth(), getHeight());
        if (label != null) {
            label.setBounds(0, 0, getWidth(), getHeight());
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (down != null) {
            // The drawable is set again every frame. isVisualPressed keeps the down look a moment
            // after a quick tap. Without a down drawable the background is left alone.
            background.setDrawable(pressListener.isVisualPressed() ? down : up);
        }
    }
}
