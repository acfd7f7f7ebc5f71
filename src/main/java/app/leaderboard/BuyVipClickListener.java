/*
 * Opens the VIP purchase dialog on the clicked line's stage. Through ShopRefreshTask, closing the
 * dialog rebuilds the shop list, so a changed VIP state can remove the VIP lines.
 */
package app.leaderboard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.dialog.BuyVip2Dialog;
import app.util.AudioManager;

public class BuyVipClickListener extends ClickListener {
    public final ShopPage.BuyVipLine vipLine;

    public BuyVipClickListener(ShopPage.BuyVipLine line) {
        this.vipLine = line;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound("common/sound.button.click");
        ((BuyVip2Dialog) new BuyVip2Dialog().build(this.vipLine.getStage())).setCloseCallback(new ShopRefreshTask(this.vipLine));
    }
}
