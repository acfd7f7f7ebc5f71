package actors;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.util.ActorUtil;
import config.GameConfig;

/**
 * One piece of the far sea background ("dive/seaBg1".."dive/seaBg3"), as wide as the screen;
 * pieces are stacked downward and scroll up slowly.
 */
public class SeaBgActor extends Image {

    public SeaBgActor(int index) {
        // index is 1 to 3.
        super(ActorUtil.getDrawable("dive/seaBg" + index));
        // Fitted to the screen width, keeping the aspect ratio: a 360 by 640 image on width 720
        // becomes 720 by 1280.
        setSize(GameConfig.width, getPrefHeight() * GameConfig.width / getPrefWidth());
        setTouchable(Touchable.disabled);
    }
}
