/*
 * Grants a redeem code's coins and animates them: the stored coin total rises at once by the
 * code's coin amount, then coins fly from above the redeem panel's coin button to the dialog's
 * ticket tab. Landings go to CoinFlyListener and the end of the flight to RedeemSuccessAction with
 * the same amount.
 */
package app.dialog;

import cn.lorrolix.bmob.entity.RedeemCode;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.List;

import app.effect.CoinFlyAction;
import app.effect.CoinFlyBuilder;
import app.ui.ButtonActor;
import app.game.GameUserStore;
import app.guide.UiLoader;

/**
 * 领取奖励
 */
public class ShowCoinRewardRunnable implements Runnable {

	/**
	 * 当前屏幕
	 */
	public final RedeemCodeDialog screen;

	/**
	 * 兑换码对象
	 */
	public final RedeemCode code;

	public ShowCoinRewardRunnable(RedeemCodeDialog screen, RedeemCode code) {
		this.screen = screen;
		this.code = code;
	}

	@Override
	public void run() {
		// 显示加币动画
		int coinCount = code.getCoin();
		// The coins are the player's from now on; the coin tab shows them as they land.
		GameUserStore.getInstance().setCoins(GameUserStore.getInstance().getCoins() + coinCount);
		// The start point is the button's centre raised 50 units in its own coordinates, then
		// converted to stage coordinates.
		Vector2 startPosition = ((ButtonActor) screen.redeemPanel.coinButton).localToStageCoordinates(new Vector2(
				((ButtonActor) screen.redeemPanel.coinButton).getWidth() / 2,
				((ButtonActor) screen.redeemPanel.coinButton).getHeight() / 2 + 50));
		Vector2 endPosition = screen.ticketTab.getImgStageCoordinates();
		List split = UiLoader.splitDigits(coinCount);
		CoinFlyAction action = new CoinFlyBuilder(split.size());
		action.coinInterval = 0.1F;
		action.duration = 0.3F;
		action.startPosition = startPosition;
		action.endPosition = endPosition;
		action.listener = new CoinFlyListener(screen, split);
		action.onFinish = new RedeemSuccessAction(screen, coinCount);
		Stage stage = screen.getStage();
		// Without a stage the coins stay added, but the flight is neither added nor started.
		if (stage != null) {
			stage.addActor(action);
			action.start();
		}
	}
}
