package view;

import app.ui.SpineActor;
import triple.TripleView;

/**
 * Runs when a match's flying star finished its "explode" animation: the star leaves the stage.
 */
public class CoinItem implements Runnable {
    public final TripleView holder;
    public final SpineActor starFly;

    public CoinItem(TripleView holder, SpineActor starFly) {
        this.holder = holder;
        this.starFly = starFly;
    }

    @Override
    public void run() {
        // Removing the spine actor once its animation ends keeps spent stars from staying on the
        // stage.
        starFly.remove();
    }
}
