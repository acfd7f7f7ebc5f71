/*
 * Fills CoinFlyAction's icon hook, so each flying icon is made by
 * ActorUtil.createImage("core/coin"); timing and landing come from the parent.
 */
package app.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.util.ActorUtil;

/**
 * Coins flying to the coin counter.
 */
public class CoinFlyBuilder extends CoinFlyAction {

    public CoinFlyBuilder(int count) {
        super(count);
    }

    @Override
    public Actor createIcon() {
        return ActorUtil.createImage("core/coin");
    }
}
