package topbag;

import app.game.GameUserStore;

/**
 * The player's dive prestige (earned by dive puzzles; it opens new seas) in the top bar.
 */
public class DivePrestigeItem extends TopBagItem {

    public DivePrestigeItem() {
        // No "+" button, so the add actor gets no click listener.
        super("core/divePrestige", false);
    }

    @Override
    public long loadCount() {
        return GameUserStore.getInstance().getDivePrestige();
    }
}
