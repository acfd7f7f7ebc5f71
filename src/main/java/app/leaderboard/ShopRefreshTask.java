/*
 * Close callback for the VIP dialog that rebuilds the owning shop page's list.
 */
package app.leaderboard;

public class ShopRefreshTask implements Runnable {
    public final ShopPage.BuyVipLine line;

    public ShopRefreshTask(ShopPage.BuyVipLine line) {
        this.line = line;
    }

    @Override
    public void run() {
        this.line.shopPage.rebuildList();
    }
}
