/*
 * Shows the PK mode lobby: it reads the stored user, shows their head image and the medal for
 * their prestige score, and places two counters in the content group. The start button opens
 * matchmaking when the user has at least one star and otherwise offers the beginner pack; a
 * rewarded ad opens matchmaking as an alternative and hides its own button. Other controls push
 * page 0, open the medal dialog or go to page index 5. initProperties must set user before
 * initScreenUIs reads it, and initScreenUIs sets the current module to pk.
 */
package cn.lorrolix.screens;

import callee.CalleeHandler;

import app.dialog.BeginnerPackDialog;
import app.dialog.PkMatchingDialog;
import app.dialog.PkMedalInfoDialog;

import app.event.EventUi;

import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.util2.ActorLayout;

import app.pk.PkSystem;

import prefs.PrefsUtil;

import app.ui2.ContentLayout;
import config.GameConfig;

import topbag.ActionHolder;
import topbag.CoinCounter;
import topbag.TopBagItem;

import app.game.GameUserStore;

import app.util.ActorUtil;
import app.util.AudioManager;

import app.ui.DecoratedLabel;

public class PKDescScreen extends VScreen {
	public SocializeUser user;
	public ContentLayout ui = new ContentLayout();

	public Group itemsGroup;
	public TopBagItem myPkPrestigeItem;
	public TopBagItem myStarCashItem;

	@Override
	public void initProperties() {
		// user is read here and used by initScreenUIs for the medal and the head image.
		user = GameUserStore.getInstance().readGameUser2().user;
	}

	@Override
	public void initAudios() {
		AudioManager.playMusic("music.pk.bg");

	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/pk_desc_screen.xml");
		Group root = getStage().getRoot();
		// Several fields take actors with different ids: the title label holds the price text, the
		// top group is the button group, and the bottom group is the XML's topGroup.
		ui.titleLabel = (Label) root.findActor("priceLabel");
		ui.topGroup = (Group) root.findActor("buttonGroup");
		root.findActor("contentGroup");
		root.findActor("infoGroup");
		ui.contentGroup = (Group) root.findActor("itemGroup");
		ui.bottomGroup = (Group) root.findActor("topGroup");
		ui.leftButtonGroup = (DecoratedLabel) root.findActor("start");
		ui.rightButtonGroup = (DecoratedLabel) root.findActor("watchAd");
		ui.leftImage = (Image) root.findActor("head");
		ui.centerImage = (Image) root.findActor("medal");
		ui.rightImage = (Image) root.findActor("rank");
		ui.rightButton = (ImageButton) root.findActor("close");
		ui.leftButton = (ImageButton) root.findActor("info");


		// The start's price beside its star: PkRoundStarter spends one star on a match.
		ui.titleLabel.setText("-1");
		String medalPath = PkSystem.getMedalPathForScore(user.getPkPrestige());
		ui.centerImage.setDrawable(ActorUtil.getDrawable(medalPath));
		GameUserStore.loadHeadImage(user,ui.leftImage );
		// The ad button shows only while a rewarded ad is available.
		ui.rightButtonGroup.setVisible(PrefsUtil.isRewardAdAvailable());

		// 绘制明珠和威望值
		initMyTopBag();

		postProcessUI();
		super.setShowBannerBg(!PrefsUtil.isAdsRemoved());
		PrefsUtil.setBannerVisible(!PrefsUtil.isAdsRemoved());

		GameConfig.currentModule = "pk";
	}


	private void initMyTopBag() {
		myStarCashItem = new CoinCounter();
		myPkPrestigeItem = new ActionHolder();

		itemsGroup = new Group();
		// childrenOnly lets the counters take touches while the group itself does not.
		itemsGroup.setTouchable(Touchable.childrenOnly);

		float itemSpacing = 30;
		// Lays the two items side by side 30 units apart, star cash first.
		ActorLayout.layoutHorizontal(itemsGroup, itemSpacing, 0, myStarCashItem, myPkPrestigeItem);
		ui.contentGroup.addActor(itemsGroup);
		// Centred in the content group once added.
		ActorUtil.centerInParent(itemsGroup);
	}

	public void refreshTopBag() {
		// The null checks let refreshTopBag run before initMyTopBag has created the items.
		if (myStarCashItem != null) {
			myStarCashItem.refresh();
		}
		if (myPkPrestigeItem != null) {
			myPkPrestigeItem.refresh();
		}
	}


	@Override
	public void bindListeners() {
		ui.rightButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				VMap<String, Object> arg = new VMap<String, Object>()
						.set("page", 0);
				CalleeHandler.pushScreen(arg);
			}
		});

		ui.leftButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				//奖牌图鉴
				new PkMedalInfoDialog().build(PKDescScreen.this.getStage());
			}
		});

		ui.leftButtonGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				// One star is the entry check here; with none, the beginner pack dialog opens
				// instead of matchmaking.
				if (GameUserStore.getInstance().getStars() >= 1) {
					new PkMatchingDialog(false).build(PKDescScreen.this.getStage());
				} else {
					BeginnerPackDialog beginnerPackDialog = (BeginnerPackDialog) new BeginnerPackDialog().build(PKDescScreen.this.getStage());
				}
			}
		});

		ui.rightButtonGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				// The runnable given to showAdOrFallback hides the ad button before opening
				// matchmaking with true, where the start button passes false; the third argument
				// is null.
				EventUi.showAdOrFallback(PKDescScreen.this.getStage(), new Runnable() {
					@Override
					public void run() {
						ui.rightButtonGroup.setVisible(false);
						new PkMatchingDialog(true).build(PKDescScreen.this.getStage());
					}
				}, null);
			}
		});

		ui.rightImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");

				//排行榜

				CalleeHandler.goPageIndex(5);
			}
		});
	}

	private void postProcessUI() {
		// Both groups are positioned against the stage after the XML layout is bound.
		ActorUtil.alignToStage(ui.bottomGroup, stage, 2);

		ActorUtil.alignToStage(ui.topGroup, stage, 4);
	}


	public PKDescScreen(VGame game) {
		super(game);
	}

}
