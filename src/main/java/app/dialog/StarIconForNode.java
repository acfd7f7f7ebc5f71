/*
 * A coin-fly animation for the dive success dialog whose flying icon is the "star" actor. Only the
 * index reaches the superclass.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.effect.CoinFlyAction;
import app.guide.UiLoader;

public class StarIconForNode extends CoinFlyAction {
    public StarIconForNode(DiveSuccessDialog diveSuccessDialog, int index){
        super(index);
    }

    @Override
    public Actor createIcon() {
        return UiLoader.findActor("star");
    }
}
