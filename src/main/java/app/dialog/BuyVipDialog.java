/*
 * Subscription dialog offering weekly, monthly and yearly VIP plans. It hides the banner while
 * open, and hide restores it only when it was showing before and ads are not removed.
 * initProperties builds the price strings before initUI writes them into the layout bound from
 * XML. Once the dialog has a stage, postProcessUI fits the scrollable description between the
 * bottom group and the plan buttons. A plan click calls purchase, which shows the loading image,
 * sets purchasing and hands a BuyCallback to the billing client; that callback later clears
 * purchasing.
 */
package app.dialog;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import app.game.GameUserStore;
import app.ui2.SubscriptionLayout;
import app.util.AudioManager;
import app.util.ActorUtil;
import app.util.ConfigManager;
import app.util.Logger;
import app.util.StringUtils;
import app.util.UiBinder;
import billing.BillingServiceImpl;
import prefs.PrefsUtil;
import services.BillingService;
import state.PreviewState;

public class BuyVipDialog extends BaseDialog {
	public SubscriptionLayout vipView;// 订阅界面

	public PreviewState vipInfo;// 用户信息
	public String weeklyPrice;// 周订阅价格
	public String monthlyPrice;// 月订阅价格
	public String yearlyPrice;// 年订阅价格
	public String monthlyOrigPrice;// 月订阅原价
	public String yearlyOrigPrice;// 年订阅原价

	/**
	 * Set in purchase and cleared by BuyCallback. The close, plan and link listeners return early
	 * while it is true, but the restore and manage-subscription clicks do not check it.
	 */
	public boolean purchasing = false;// 是否在购买中, 避免点击太快导致多次购买
	public boolean bannerBgWasShown = false;

	public ScrollPane scrollPane;// vip描述滚动容器
	public Group scrollContent;// vip描述滚动内容组

	public BuyVipDialog() {
		super();

		// Must be read before the next lines turn the banner background off, or hide would always
		// restore it as hidden.
		bannerBgWasShown = GameHolder.get().isShowBannerBg();

		// 广告不应该再显示
		PrefsUtil.setBannerVisible(false);
		GameHolder.get().setShowBannerBg(false);
	}

	@Override
	public void initProperties() {
		vipInfo = GameUserStore.getInstance().readGameUser2();

		// Fallback prices from the product table, e.g. a price of 4.99 gives "$4.99"; they stay in
		// use when no store price is found.
		weeklyPrice = "$" + BuyCoinType.weekly.price;
		monthlyPrice = "$" + BuyCoinType.monthly.price;
		yearlyPrice = "$" + BuyCoinType.yearly.price;

		monthlyOrigPrice = "$" + BuyCoinType.monthly.origPrice;
		yearlyOrigPrice = "$" + BuyCoinType.yearly.origPrice;

		BillingService billingService = LorroLix.billingService;
		if(billingService != null) {
			BillingServiceImpl billingClient = (BillingServiceImpl) billingService;
			String skuDetails;

			// A null lookup keeps the fallback, and a non-null one replaces it with the store's
			// formatted local price. The original prices shown for monthly and yearly come from
			// the coins3 and coins4 product ids.
			skuDetails = billingClient.getLocalPrice(BuyCoinType.weekly.produceId);
			if(skuDetails != null) {
				weeklyPrice = billingClient.getLocalPrice(BuyCoinType.weekly.produceId);
			}

			skuDetails = billingClient.getLocalPrice(BuyCoinType.monthly.produceId);
			if(skuDetails != null) {
				monthlyPrice = billingClient.getLocalPrice(BuyCoinType.monthly.produceId);
			}

			skuDetails = billingClient.getLocalPrice(BuyCoinType.yearly.produceId);
			if(skuDetails != null) {
				yearlyPrice = billingClient.getLocalPrice(BuyCoinType.yearly.produceId);
			}

			skuDetails = billingClient.getLocalPrice(BuyCoinType.coins3.produceId);
			if(skuDetails != null) {
				monthlyOrigPrice = billingClient.getLocalPrice(BuyCoinType.coins3.produceId);
			}

			skuDetails = billingClient.getLocalPrice(BuyCoinType.coins4.produceId);
			if(skuDetails != null) {
				yearlyOrigPrice = billingClient.getLocalPrice(BuyCoinType.coins4.produceId);
			}
		}
	}

	@Override
	public void initUI() {
		// 绑定VIP容器中的各个元素
		vipView = new SubscriptionLayout(0);
		vipView.bindActors(this);

		// 开启文字标记
		((Label)vipView.removeAdLabel).getStyle().font.getData().markupEnabled = true;

		// 原价
		((Label)vipView.monthOrigLabel).setText(monthlyOrigPrice);
		((Label)vipView.yearOrigLabel).setText(yearlyOrigPrice);

		// 免费说明
		((Label)vipView.weekInfoLabel).setText(LorroLix.localization.format("vstring/vip_free_trial", weeklyPrice));
		vipView.monthButton.label.setText(monthlyPrice + "/" + LorroLix.localization.getString("vstring/vip_1_month"));
		vipView.yearButton.label.setText(yearlyPrice + "/" + LorroLix.localization.getString("vstring/vip_1_year"));

		// The sub_description property must exist, since it is used straight away. String.replace
		// swaps every occurrence of each placeholder: {0} to {2} get the three prices and {3} gets
		// the store name for the platform.
		String subDesc = (String)ConfigManager.getInstance().properties.get("sub_description");
		subDesc = subDesc.replace("{0}", weeklyPrice);
		subDesc = subDesc.replace("{1}", monthlyPrice);
		subDesc = subDesc.replace("{2}", yearlyPrice);
		subDesc = subDesc.replace("{3}", LorroLix.platform == LorroLix.Platform.ios ? "iTunes" : "Google");

		((Label)vipView.descLabel).setText(subDesc);
		((Label)vipView.descLabel).setHeight(((Label)vipView.descLabel).getPrefHeight() + 20);

		// 创建容纳vip描述内容组
		scrollContent = new Group();
		// The group matches the label's size, so the label's height sets how far the pane can
		// scroll.
		scrollContent.setSize(((Label)vipView.descLabel).getWidth(), ((Label)vipView.descLabel).getHeight());
		scrollContent.addActor((Label)vipView.descLabel);
		((Label)vipView.descLabel).setPosition(scrollContent.getWidth() / 2, scrollContent.getHeight() / 2, Align.center);

		// 创建滚动容器
		ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
		scrollPaneStyle.vScroll = ActorUtil.getDrawable("core/scrollBg");
		scrollPaneStyle.vScrollKnob = ActorUtil.getDrawable("core/scrollKnob");
		scrollPane = new ScrollPane(scrollContent, scrollPaneStyle);
		scrollPane.setFadeScrollBars(false);
		// Only vertical scrolling and vertical overscroll are allowed; overscroll reaches 30 units
		// and springs back at speeds between 30 and 200.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setOverscroll(false, true);
		scrollPane.setupOverscroll(30, 30, 200);
		// This is the initial size only; postProcessUI sets the final height.
		scrollPane.setSize(vipView.descGroup.getWidth(), vipView.descGroup.getHeight());
		vipView.descGroup.addActor(scrollPane);
	}

	@Override
	public void postProcessUI() {
		ActorUtil.alignToStage(close, getStage(), Align.topRight);
		ActorUtil.alignToStage(vipView.bottomGroup, getStage(), Align.bottom);
		// The description area spans from the top of the bottom group up to the button group. For
		// example, a bottom-group top at 200 and buttons at 900 give y 200 and height 700, which
		// the background and the scroll pane then copy.
		vipView.descGroup.setY(vipView.bottomGroup.getY(Align.top));
		vipView.descGroup.setHeight(vipView.buttonGroup.getY() - vipView.descGroup.getY());
		vipView.descBgImage.setHeight(vipView.descGroup.getHeight());
		scrollPane.setHeight(vipView.descGroup.getHeight());
	}

	@Override
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/buy_vip_dialog.xml");
	}

	@Override
	public void bindCommonListeners() {
		bindClickListener(close, new Runnable() {
			@Override
			public void run() {
				// Closing is ignored while a purchase is pending, since BuyCallback will still
				// update this dialog's views.
				if (purchasing) return;

				AudioManager.playSound("common/sound.button.click");
				hide(closeCallback);
			}
		});
	}

	@Override
	public void bindListeners() {
		((Image)vipView.weekImage).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (purchasing) return;

				AudioManager.playSound("common/sound.button.click");
				BuyVipDialog.purchase(BuyVipDialog.this, BuyCoinType.weekly);// 开始购买
			}
		});

		vipView.monthButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (purchasing) return;

				AudioManager.playSound("common/sound.button.click");
				BuyVipDialog.purchase(BuyVipDialog.this, BuyCoinType.monthly);// 开始购买
			}
		});

		vipView.yearButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (purchasing) return;

				AudioManager.playSound("common/sound.button.click");
				BuyVipDialog.purchase(BuyVipDialog.this, BuyCoinType.yearly);// 开始购买
			}
		});

		((Label)vipView.termsOfUseLabel).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (purchasing) return;

				AudioManager.playSound("common/sound.button.click");
				String url = (String)ConfigManager.getInstance().properties.get("terms_of_use_url");
				// A missing or empty URL in the config makes the click do nothing beyond the
				// sound.
				if (StringUtils.isNotEmpty(url)) {
					Gdx.net.openURI(url);
				}
			}
		});

		vipView.privacyPolicyLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (purchasing) return;

				AudioManager.playSound("common/sound.button.click");
				String url = (String)ConfigManager.getInstance().properties.get("privacy_policy_url");
				if (StringUtils.isNotEmpty(url)) {
					Gdx.net.openURI(url);
				}
			}
		});

		((Label)vipView.restorePurchasesLabel).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				// Blocks all touches on the dialog for one second, then shows the success message
				// and re-enables touch; no billing call is made here.
				setTouchable(Touchable.disabled);
				addAction(Actions.delay(1f, Actions.run(new Runnable() {
					@Override
					public void run() {
						PrefsUtil.showMessage(LorroLix.localization.getString("vstring/msg_oper_succeed"), BuyVipDialog.this.getStage());
						setTouchable(Touchable.enabled);
					}
				})));
			}
		});

		((Label)vipView.manageSubsLabel).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				String url = (String)ConfigManager.getInstance().properties.get("manage_subs_url");
				if (StringUtils.isNotEmpty(url)) {
					Gdx.net.openURI(url);
				}
			}
		});
	}

	@Override
	public void hide(final Runnable afterHidden) {
		// The banner comes back only if ads are not removed and it was showing when the dialog
		// opened; removed ads keep it hidden either way.
		boolean banner_show = PrefsUtil.isAdsRemoved() ? false : bannerBgWasShown;
		PrefsUtil.setBannerVisible(banner_show);
		GameHolder.get().setShowBannerBg(banner_show);

		super.hide(afterHidden);
	}

	/**
	 * 购买VIP
	 * @param dialog 当前对话框
	 * @param coinType 购买的金币类型
	 */
	public static void purchase(BuyVipDialog dialog, BuyCoinType coinType) {
		Logger.debug("buy() - type=" + coinType);

		// A new callback is made for each purchase. It replaces the billing client's previous
		// purchaseCallback, which the log line below still prints.
		BuyCallback callback = new BuyCallback(dialog, coinType);

		((Image)dialog.vipView.loadingImage).setVisible(true);
		// Set before the flow starts, so further clicks are ignored until BuyCallback clears it.
		dialog.purchasing = true;

		BillingService billService = LorroLix.billingService;
		if(billService != null){
			String produceId = coinType.produceId;
			BillingServiceImpl billingClient = (BillingServiceImpl) billService;
			Logger.debug("launchSubscriptionPurchaseFlow() - productId=" + produceId + ",callback=" + billingClient.purchaseCallback);
			billingClient.purchaseCallback = callback;
			billingClient.launchPurchaseFlow(produceId);
		}
	}
}
