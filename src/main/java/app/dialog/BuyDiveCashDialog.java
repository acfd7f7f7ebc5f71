/*
 * Builds the modal dialog that sells dive cash for coins, with one row per BuyDiveCashType stacked
 * in a table that scrolls vertically inside the layout's content group. Creating the dialog
 * records whether the banner background was showing and turns the banner off, and hide puts the
 * recorded state back. Each row reaches its dialog through getDialog, which the row's buy listener
 * uses for the loading image, touch lock, star tab and tab refresh.
 */
package app.dialog;

import cn.lorrolix.entities.BuyDiveCashType;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.LabelValueUpdater;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.binding.BuyDiveCashLineUi;
import prefs.PrefsUtil;
import app.ui.DecoratedLabel;
import app.ui.ShopLine;
import app.ui2.LoadingLayout;
import app.util.ActorUtil;
import app.util.UiBinder;

/**
 * 购买潜水币
 */
public class BuyDiveCashDialog extends RewardDialog {

	public LoadingLayout uiBuilder;

	public ScrollPane scroll;

	public Table buttonTable;
	/**
	 * Banner state seen when the dialog was created, restored by hide.
	 */
	public boolean bannerBgShown;

	/**
	 * 购买一行
	 */
	public class BuyDiveCashLine extends ShopLine {

		/**
		 * UI
		 */
		public BuyDiveCashLineUi lineUi;

		/**
		 * 购买的类型
		 */
		public BuyDiveCashType cashType;

		public BuyDiveCashLine(BuyDiveCashType diveCash) {
			cashType = diveCash;
			UiBinder.bind(this, "buyDiveCashLine");
			lineUi = new BuyDiveCashLineUi(2);
			lineUi.attachTo(this);
			LabelValueUpdater.updateLabel(cashType.count, new StringBuilder(" x "), (Label) lineUi.countLabel);
			LabelValueUpdater.updateLabel(cashType.price, new StringBuilder(" x "), (Label) lineUi.priceLabel);
			((DecoratedLabel) lineUi.buyLabel).addListener(new BuyButtonListener(this));
		}

		/**
		 * 该项所在的弹出框
		 */
		public BuyDiveCashDialog getDialog() {
			// Returns the enclosing dialog instance, so every row built by one dialog reports that
			// same dialog.
			return BuyDiveCashDialog.this;
		}
	}

	public BuyDiveCashDialog() {
		this(true);
	}

	public BuyDiveCashDialog(boolean isModal) {
		super(isModal);
		uiBuilder = new LoadingLayout(2);
		// Read before the two calls below switch the banner off, so the saved value is the state
		// from before this dialog opened.
		this.bannerBgShown = GameHolder.get().isShowBannerBg();
		PrefsUtil.setBannerVisible(false);
		GameHolder.get().setShowBannerBg(false);
	}

	@Override
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/buy_dive_cash_dialog.xml");
		uiBuilder.bindActors(this);
	}

	@Override
	public void hide(Runnable runnable) {
		super.hide(runnable);
		PrefsUtil.setBannerVisible(this.bannerBgShown);
		GameHolder.get().setShowBannerBg(this.bannerBgShown);
	}

	@Override
	public void initUI() {
		buttonTable = new Table();
		scroll = new ScrollPane(buttonTable);
		scroll.setScrollingDisabled(true, false);
		// This first size uses the content group's size at build time; postProcessUI sizes the
		// scroll pane again once the group sits between title and bottom.
		scroll.setSize(uiBuilder.contentGroup.getWidth(), uiBuilder.contentGroup.getHeight());
		scroll.setPosition(0, 0);
		uiBuilder.contentGroup.addActor(scroll);

		buttonTable.clear();

		BuyDiveCashLine buyLine1 = new BuyDiveCashLine(BuyDiveCashType.cash1);
		BuyDiveCashLine buyLine2 = new BuyDiveCashLine(BuyDiveCashType.cash2);
		BuyDiveCashLine buyLine3 = new BuyDiveCashLine(BuyDiveCashType.cash3);
		BuyDiveCashLine buyLine4 = new BuyDiveCashLine(BuyDiveCashType.cash4);

		// Rows go in from cash4 down to cash1, so cash4 is at the top of the list.
		buttonTable.row();
		buttonTable.add(buyLine4);

		buttonTable.row();
		buttonTable.add(buyLine3);

		buttonTable.row();
		buttonTable.add(buyLine2);

		buttonTable.row();
		buttonTable.add(buyLine1);

		addTicketItem(false);
		addStarItem(false);
		this.layoutItems();
		playEntranceAnimation();
	}

	@Override
	public void postProcessUI() {
		Stage stage = getStage();
		if (stage != null) {
			ActorUtil.alignToStage(uiBuilder.titleGroup, stage, 2);
			ActorUtil.alignToStage(uiBuilder.bottomGroup, stage, 4);
			// getY(2) is the bottom group's top edge, so the content starts just above it and
			// reaches up to the title's bottom edge; with that top at 120 and the title at 900,
			// the height is 780.
			uiBuilder.contentGroup.setY(uiBuilder.bottomGroup.getY(2));
			uiBuilder.contentGroup.setHeight(uiBuilder.titleGroup.getY() - uiBuilder.contentGroup.getY());
			scroll.setSize(uiBuilder.contentGroup.getWidth(), uiBuilder.contentGroup.getHeight());
		}
	}
}
