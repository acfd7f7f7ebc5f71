package view;

import app.ui.SpineActor;
import board.ElementActor;

/**
 * The lock over a locked triple element: its spine (animations "idle", and "touch" when tapped).
 */
public class JsonParser {
    public SpineActor animation;

    public JsonParser(ElementActor element) {
        // The lock is a spine with an "idle" and a "touch" animation.
        animation = new SpineActor("triple/lock");
        // "idle" loops until another animation is set.
        animation.setAnimationByName("idle", true);
        // Sized to the element, so the lock covers it exactly.
        animation.setSize(element.getWidth(), element.getHeight());
        // As a child of the element, the lock moves with it and goes when the element is removed.
        element.addActor(animation);
    }
}
