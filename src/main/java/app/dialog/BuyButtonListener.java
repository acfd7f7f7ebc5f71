/*
 * Handles a tap on one row of the dive-cash shop. When the player's coins cover the row's price,
 * it spends them, shows the dialog's loading image, blocks touch and flies coins from the row icon
 * to the dialog's star tab. Otherwise it opens a not-enough-coins dialog centered on the stage.
 * Each landing is reported to CoinCollectCallbackForNode and the end of the flight to
 * ShowNextAfterDelay, both built on the same dialog.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.List;

import app.effect.CoinFlyAction;
import app.game.GameUserStore;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.guide.UiLoader;

/**
 * 购买按钮的监听
 */
public class BuyButtonListener extends ClickListener {

	public final BuyDiveCashDialog.BuyDiveCashLine line;

	public BuyButtonListener(BuyDiveCashDialog.BuyDiveCashLine line) {
		this.line = line;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioManager.playSound("common/sound.button.click");
		// The check is inclusive: with 50 coins and a price of 50 the purchase goes through and
		// leaves 0.
		boolean canBuy = GameUserStore.getInstance().getCoins() >= line.cashType.price;
		if (canBuy) {
			GameUserStore.getInstance().spendCoins(line.cashType.price);
			BuyDiveCashDialog dialog = line.getDialog();
			dialog.uiBuilder.loadingImage.setVisible(true);
			dialog.setCanTouch(false);
			// 从购买项的图标飞向顶部的金币栏
			int count = line.cashType.count;
			Actor cashImage = (Image) line.lineUi.cashImage;
			// The flight starts at the centre of the row's icon, converted to stage coordinates so
			// it matches the tab's end point.
			Vector2 startPosition = cashImage.localToStageCoordinates(new Vector2(cashImage.getWidth() / 2.0F, cashImage.getHeight() / 2.0F));
			Vector2 endPosition = dialog.starTab.getImgStageCoordinates();
			// The list's size sets how many coins fly, and the same list goes to the landing
			// callback.
			List split = UiLoader.splitDigits(count);
			CoinFlyAction action = new DiveCashIcon(dialog, split.size());
			action.coinInterval = 0.1F;
			action.duration = 0.3F;
			action.startPosition = startPosition;
			action.endPosition = endPosition;
			action.listener = new CoinCollectCallbackForNode(dialog, split);
			action.onFinish = new ShowNextAfterDelay(dialog);
			dialog.getStage().addActor(action);
			action.start();
			// Tabs are refreshed as soon as the flight starts, not when the coins land.
			dialog.refreshTabs();
		} else {
			Stage stage = line.getDialog().getStage();
			if (stage != null) {
				ActorUtil.centerDialog((BaseDialog) new NotEnoughCoinsDialog(true).build(stage), stage);
			}
		}
	}
}
