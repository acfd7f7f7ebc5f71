package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.effect.CoinFlyAction;
import app.guide.UiLoader;

/**
 * The star won in a PK match, flying to the star tab of the success dialog; the dialog argument is
 * not used.
 */
public class CoinFlyer extends CoinFlyAction {

    public CoinFlyer(PkSuccessDialog dialog, int count) {
        // The count is passed to CoinFlyAction unchanged.
        super(count);
    }

    @Override
    public Actor createIcon() {
        // Every flying icon is the actor UiLoader finds by the name "star".
        return UiLoader.findActor("star");
    }
}
