package actors;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.util.ActorUtil;
import config.GameConfig;

/**
 * One piece of the near sea layer ("dive/seaFront"), as wide as the screen; pieces are stacked
 * downward and scroll up faster than the background.
 */
public class SeaFrontActor extends Image {

    public SeaFrontActor() {
        super(ActorUtil.getDrawable("dive/seaFront"));
        // Fitted to the screen width, keeping the aspect ratio: a 360 by 200 image on width 720
        // becomes 720 by 400.
        setSize(GameConfig.width, getPrefHeight() * GameConfig.width / getPrefWidth());
        setTouchable(Touchable.disabled);
    }
}
