package app.dialog;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import app.ui.ButtonActor;
import app.util.ActorUtil;

/**
 * The gift of the reward popup has opened: a coin stands at the slot of each reward (RewardDialog2's
 * positions) and the receive button can be pressed.
 */
public class RewardOpenCallback implements Runnable {
    public final RewardDialog2 dialog;

    public RewardOpenCallback(RewardDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Stops at the shorter of rewards and positions; no coin appears when positions is null.
        for (int i = 0; i < dialog.rewards.size() && dialog.positions != null && i < dialog.positions.size(); i++) {
            Vector2 position = dialog.positions.get(i);
            Actor coin = ActorUtil.createImage("core/coin");
            // Positions are in a 720 x 1280 layout scaled to the dialog: (360, 640) is the
            // dialog's centre at any size.
            coin.setPosition(position.x * dialog.getWidth() / 720f, position.y * dialog.getHeight() / 1280f, Align.center);
            coin.setOrigin(Align.center);
            // Grows from nothing to full size in 0.2 s around its centre.
            coin.setScale(0);
            coin.addAction(Actions.scaleTo(1, 1, 0.2f));
            dialog.addActor(coin);
            // Kept in coinActors as well as on the dialog. The receive button is enabled only
            // after all coins are placed.
            dialog.coinActors.add(coin);
        }
        ((ButtonActor) dialog.holder.helper).setTouchable(Touchable.enabled);
    }
}
