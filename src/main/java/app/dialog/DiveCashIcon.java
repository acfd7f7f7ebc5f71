/*
 * A coin-fly animation whose flying icon is the actor found under "diveCash". The dialog argument
 * is not kept; only the index reaches the superclass.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.effect.CoinFlyAction;
import app.guide.UiLoader;

public class DiveCashIcon extends CoinFlyAction {
    public DiveCashIcon(BuyDiveCashDialog buyDiveCashDialog, int index){
        super(index);
    }

    @Override
    public Actor createIcon() {
        return UiLoader.findActor("diveCash");
    }
}
