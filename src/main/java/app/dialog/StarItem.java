package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.item.ItemBase;
import tools.UiLoader;

/**
 * Star item whose actor is the "star" image; the screen is ignored.
 */
public class StarItem extends ItemBase {
    public StarItem(GameScreen2 screen, int index) {
        super(index);
    }

    @Override
    public Actor createActor() {
        return UiLoader.getImage("star");
    }
}
