package app.binding;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * View holder of a dive cash line (template "buyDiveCashLine"): the dive cash icon and count, the
 * price in coins and the buy button.
 */
public class BuyDiveCashLineUi {
    public final int kind;
    public Actor cashImage;
    public Actor countLabel;
    public Actor priceLabel;
    public Actor buyLabel;

    /**
     * The kind is stored only; attachTo binds the same names for every kind.
     */
    public BuyDiveCashLineUi(int kind) {
        this.kind = kind;
    }

    /** Finds the named actors in line. */
    public void attachTo(Group line) {
        // The icon is named "cash" and the button "buy"; findActor gives null for an absent name.
        cashImage = line.findActor("cash");
        countLabel = line.findActor("countLabel");
        priceLabel = line.findActor("priceLabel");
        buyLabel = line.findActor("buy");
    }
}
