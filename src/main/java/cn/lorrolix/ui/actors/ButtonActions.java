package cn.lorrolix.ui.actors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import widgets.ButtonClickListener;

/**
 * A row of tab buttons of which one is on at a time: a click on a button switches it on and the
 * others off.
 */
public class ButtonActions extends Group {
    public List<MultiStateButton> buttons;
    /** Gap between two buttons, used by arrange. */
    public float spacing;
    public MultiStateButton selected;

    public ButtonActions(MultiStateButton... buttons) {
        // The list is copied into an ArrayList because Arrays.asList is fixed-size; this also
        // keeps the caller's array separate.
        this.buttons = new ArrayList<MultiStateButton>(Arrays.asList(buttons));
        // childrenOnly: the group takes no touches itself, only its buttons do.
        setTouchable(Touchable.childrenOnly);
        for (MultiStateButton button : buttons) {
            // Set first, so that the button's select() goes through this group.
            button.group = this;
            button.addListener(new ButtonClickListener(this, button));
            addActor(button);
        }
    }

    /** Lays the buttons out left to right, spacing apart, and takes the row's size. */
    public void arrange() {
        float x = 0;
        float height = 0;
        for (MultiStateButton button : buttons) {
            button.setPosition(x, 0);
            x += button.getWidth() + spacing;
            height = Math.max(height, button.getHeight());
        }
        // The last gap is dropped: widths 100 and 80 with spacing 10 give x = 200 and a width of
        // 190. An empty row is 0 wide.
        setSize(buttons.isEmpty() ? 0 : x - spacing, height);
    }

    /** Switches button on and every other button off. */
    public void select(MultiStateButton button) {
        for (MultiStateButton b : buttons) {
            // A button not in the list, or null, switches every button off, yet still becomes
            // selected.
            b.setState(b == button ? MultiStateButton.STATE_ON : MultiStateButton.STATE_OFF);
        }
        selected = button;
    }

    /** A click on one of the buttons (see ButtonClickListener). */
    public void onButtonClicked(MultiStateButton button) {
        select(button);
    }
}
