/*
 * Coin flight whose flying icon is the actor found under "iconPkPrestige" by the UI loader, flown
 * times times; the dialog argument is not kept.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.guide.UiLoader;
import app.effect.CoinFlyAction;

public class PkIconFlyer extends CoinFlyAction {

    public PkIconFlyer(PkSuccessDialog dialog, int times) {
        super(times);
    }

    @Override
    public Actor createIcon() {
        Actor icon = UiLoader.findActor("iconPkPrestige");
        return icon;
    }
}
