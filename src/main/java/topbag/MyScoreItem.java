package topbag;

import app.game.GameUserStore;

/**
 * The player's restaurant score (earned by serving orders; it opens new restaurants) in the top
 * bar.
 */
public class MyScoreItem extends TopBagItem {

    public MyScoreItem() {
        // Score is earned by serving orders, not bought: no "+" button.
        super("core/score", false);
    }

    @Override
    public long loadCount() {
        return GameUserStore.getInstance().getScore();
    }
}
