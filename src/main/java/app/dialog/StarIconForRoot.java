/*
 * A coin-fly animation for the antique trading result dialog, flying the actor found under "star".
 * The dialog argument is ignored; only the index is passed up.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.effect.CoinFlyAction;
import app.guide.UiLoader;

public class StarIconForRoot extends CoinFlyAction {
    public StarIconForRoot(AntiqueTradingResultDialog tradingDialog, int index){
        super(index);
    }

    @Override
    public Actor createIcon() {
        return UiLoader.findActor("star");
    }
}
