package app.dialog;

import dialogs.RestaurantSuccessDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.effect.CoinFlyAction;
import app.guide.UiLoader;

/**
 * Flying star icon for the restaurant success; the screen is ignored.
 */
public class StarItem extends CoinFlyAction {
    public StarItem(RestaurantSuccessDialog screen, int index) {
        super(index);
    }

    @Override
    public Actor createIcon() {
        return UiLoader.findActor("star");
    }
}
