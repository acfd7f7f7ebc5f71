package topbag;

import app.game.GameUserStore;

/**
 * The player's PK prestige in the top bar.
 */
public class ActionHolder extends TopBagItem {

    public ActionHolder() {
        // No "+" button, so PK prestige cannot be topped up from here.
        super("core/pkPrestige", false);
    }

    @Override
    public long loadCount() {
        return GameUserStore.getInstance().getPkPrestige();
    }
}
