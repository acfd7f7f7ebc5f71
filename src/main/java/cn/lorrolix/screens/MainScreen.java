/*
 * Builds the home screen: a top bar with coin and star counters, a bottom row of four tab buttons,
 * and four pages (home, ranking, daily, shop) stacked in one page group, of which showPage makes
 * one visible at a time. initScreenUIs drives setup in a fixed order: bind the XML layout, build
 * the top bag, build the tabs, position the groups, create the pages and show the requested page.
 * After a 0.2 second fade it starts a chain of startup dialogs. setContextMap sets the starting
 * page and the first-login flag that this setup reads. Each chain dialog's close callback runs the
 * chain again, so due dialogs appear one after another until none is left and the current page's
 * guide is shown.
 */
package cn.lorrolix.screens;

import app.dialog.BeginnerPackDialog;
import app.dialog.BuyVip2Dialog;
import app.dialog.BuyVipDialog;
import app.dialog.CupsDialog;
import app.dialog.MoreGamesDialog;
import app.dialog.RewardDialog2;
import app.dialog.SettingDialog;
import config.GameConfig;
import app.game.GameUserStore;
import app.game.MultiTypeHandler;
import topbag.CoinCounter;
import topbag.CoinItem;
import topbag.TopBagItem;
import app.util2.ActorLayout;
import app.leaderboard.BaseScreen;
import app.leaderboard.DailyPage;
import app.leaderboard.LeaderboardPage;
import app.leaderboard.MainPageScreen;
import app.leaderboard.ShopPage;
import prefs.PrefsUtil;
import app.reward.Reward;
import config.GameConfig;
import app.ui2.MainScreenUi;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.DisposePool;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.reward.RewardType;
import cn.lorrolix.ui.actors.ButtonActions;
import cn.lorrolix.ui.actors.MultiStateButton;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 游戏首页
 */
public class MainScreen extends VScreen {

	/**
	 * Context-map key. When present, its boolean becomes firstLoginReward, which puts the
	 * first-login reward dialog at the head of the startup chain.
	 */
	public final static String key_firstLoginReward="firstLoginReward";
	/**
	 * These indexes are also positions in pages and in the tab buttons' list, so the add order in
	 * initPages and the button order in intMultiStateButtons must match them.
	 */
	public static final int PAGE_HOME = 0;
	public static final int PAGE_RANK = 1;
	public static final int PAGE_DAILY = 2;
	public static final int PAGE_SHOP = 3; // 商店页

	/**
	 * Context-map key for the page index to show first; when it is absent the screen shows
	 * PAGE_HOME.
	 */
	public static final String key_page="page";
	public MainScreenUi ui = new MainScreenUi();
	public ButtonActions multiStateButtons;
	public MultiStateButton btnHome;
	public MultiStateButton btnLeaderboard;
	public MultiStateButton btnDaily;
	public MultiStateButton btnShop; // 商店按钮
	public Group itemsGroup;
	public TopBagItem myCoinItem;
	public TopBagItem myStarItem;
	public List<BaseScreen> pages = new ArrayList<>();
	/**
	 * The page showPage last made visible, or null; checkShowGuide asks it for its guide.
	 */
	public BaseScreen currPage = null;
	/**
	 * Passed unchanged to every page that showPage shows; it may be null.
	 */
	public Map<String, Object> contextMap;
	public int page = PAGE_HOME;
	private boolean firstLoginReward;

	public MainScreen(VGame game) {
		super(game);
	}

	/** 检查显示一一链条对话框：接连显示多个对话框 **/
	private void checkShowDialogChain() {
		// Every branch turns touch back on before opening its dialog or guide. Order of priority:
		// first-login reward, buy-VIP offer, VIP daily reward, then the guide. Each show method
		// clears its own condition (the flag, the stored show time, the stored reward date), so
		// the rerun on close moves to the next case.
		setCanTouch(false);
		if(firstLoginReward){
			setCanTouch(true);
			showFirstLoginRewardDialog();
		}else if(needShowBuyVipDialog()){
			setCanTouch(true);
			showBuyVipDialog();
		}else if(needShowVipDailyReward()){
			setCanTouch(true);
			showVipDailyRewardDialog();
		}else{
			setCanTouch(true);
			checkShowGuide();
		}
	}
	
	private void checkShowGuide(){
		// Does nothing while no page is shown.
		if(currPage!=null){
			currPage.showGuide();
		}
	}

	private void initPages() {
		// 主页
		MainPageScreen startPage = new MainPageScreen(ui.pageGroup, this);
		// 商店页
		ShopPage shopPage = new ShopPage(ui.pageGroup, this);
		DailyPage dailyPage = new DailyPage(ui.pageGroup, this);
		// Needs myCoinItem, so initMyTopBag must run before this method.
		shopPage.coinCounter = myCoinItem;
		// 排行榜
		LeaderboardPage rankingPage = new LeaderboardPage(ui.pageGroup, this);
		// 添加页面
		pages.add(startPage);
		// The add order gives home 0, ranking 1, daily 2 and shop 3, matching the PAGE_ constants.
		pages.add(rankingPage);
		pages.add(dailyPage);
		pages.add(shopPage);

		List<BaseScreen> pages = this.pages;
		// Each page runs its four setup steps in this order, is added to and centred in pageGroup,
		// and stays hidden until showPage picks it.
		for (BaseScreen page : pages) {
			page.initProperties();
			page.bindUI();
			page.initUI();
			page.bindListeners();
			ui.pageGroup.addActor(page);
			ActorUtil.centerInParent(page);
			page.setVisible(false);
		}
	}
	
	private void intMultiStateButtons() {
		// Each tab uses its off image for both non-selected states and has a red-dot tag image,
		// which refreshButtonsState uses on the shop tab.
		MultiStateButton btnHome = new MultiStateButton("stateBtn", 
				"map/homeOn", "map/homeOff", "map/homeOff");
		btnHome.tagImages.put(MultiStateButton.Tag.redDot, "core/redDot");
		this.btnHome = btnHome;
		MultiStateButton btnLeaderboard = new MultiStateButton("stateBtn", 
				"map/leaderboardOn", "map/leaderboardOff", "map/leaderboardOff");
		btnLeaderboard.tagImages.put(MultiStateButton.Tag.redDot, "core/redDot");
		this.btnLeaderboard = btnLeaderboard;	
		MultiStateButton btnDaily = new MultiStateButton("stateBtn", 
				"map/dailyChallengeOn", "map/dailyChallengeOff", "map/dailyChallengeOff");
		btnDaily.tagImages.put(MultiStateButton.Tag.redDot, "core/redDot");
		this.btnDaily = btnDaily;		
		MultiStateButton btnShop = new MultiStateButton("stateBtn", "map/shopOn", "map/shopOff", "map/shopOff");
		btnShop.tagImages.put(MultiStateButton.Tag.redDot, "core/redDot");
		this.btnShop = btnShop;				
		// Button order must match the PAGE_ indexes, because showPage selects
		// buttons.get(pageIndex).
		ButtonActions multiStateButtons = new ButtonActions(btnHome, btnLeaderboard, btnDaily, btnShop);
		multiStateButtons.spacing = 50;
		multiStateButtons.arrange();
		this.multiStateButtons = multiStateButtons;
		ui.bottomContentGroup.addActor(multiStateButtons);
		ActorUtil.centerInParent(multiStateButtons);
		// Home starts selected; showPage then selects the tab for the actual starting page.
		multiStateButtons.select(this.btnHome);
		btnHome.setName("btnHome");
		btnLeaderboard.setName("btnLeaderboard");
		btnDaily.setName("btnDaily");
		btnShop.setName("btnShop");
	}

	/** 检查是否需免费领取金币 **/
	private boolean needRemindFreeCoins() {
		int todayWatchCount = GameUserStore.getInstance().getTodayCount("watch_ad_get_coins");
		// Five ad-watch coin grants are allowed each day. Clamping to 0..5 turns counts above five
		// into 0, which returns false.
		int restWatchCount = 5 - todayWatchCount;
		restWatchCount = MathUtils.clamp(restWatchCount, 0, 5);
		if (restWatchCount <= 0) {
			return false;
		}

		long lastWatchTime = GameUserStore.getInstance().getLastWatchAdTime();
		long currTime = System.currentTimeMillis();
		long min30 = 30 * 60 * 1000;
		// Example: 20 minutes since the last watch is 1,200,000 ms, below 1,800,000, so false; 30
		// minutes or more gives true.
		boolean need30MinToRemind = currTime - lastWatchTime >= min30;
		return need30MinToRemind;
	}

	/** 检查是否显示 buy vip dialog **/
	private boolean needShowBuyVipDialog() {
		boolean newVip = true;
		// The offer applies only when the online VIP2 flag is not 1 and the user's basic level is
		// 9 or more.
		if (MultiTypeHandler.getInstance().getOnlineVip2()==1) {
			newVip = false;
		}
		boolean showVipDialog=false;
		if(newVip){
			showVipDialog=GameUserStore.getInstance().readGameUser2().user.getBasicLevels().intValue()>=9;
		}
		// While the holder's "newStart" value is true the offer shows without throttling.
		// Otherwise 14,400,000 ms (4 hours) must have passed since the last show; the stored time
		// defaults to 0, so a first show always passes.
		if(showVipDialog&&!GameHolder.get().getBooleanValue("newStart", false)){
			boolean show4Hours=true;
			Preferences settingsPrefs = GameUserStore.getInstance().settingsPrefs;
			long lastShowVipDialogTime = PrefsUtil.getLong(settingsPrefs, "lastShowVipDialogTime",0);
			long currentTimeMillis = System.currentTimeMillis();
			if(currentTimeMillis-lastShowVipDialogTime<14400000L){
				show4Hours=false;
			}
			if(!show4Hours){
				showVipDialog=false;
			}
		}
		return showVipDialog;
	}
	
	/** 检查是否显示 vip daily reward **/
	private boolean needShowVipDailyReward(){
		boolean needVipReward = false;
		// The daily reward applies only to users whose online VIP2 flag is 1.
		if (MultiTypeHandler.getInstance().getOnlineVip2()==1) {
			needVipReward = true;
		}
		if(needVipReward){
			MultiTypeHandler multiTypeHandler = MultiTypeHandler.getInstance();
			try {
				boolean needVipDailyReward = true;
				Preferences prefs = (Preferences) multiTypeHandler.primary;
				String dateString = PrefsUtil.getString(prefs, "vipRewardDate",null);
				// A missing or blank stored date means the reward is due.
				if (dateString != null && !"".equals(dateString.trim())) {
					DateFormat format = (DateFormat) multiTypeHandler.secondary;
					Date day = format.parse(dateString);
					long time = day.getTime();
					Date currDate = new Date();
					long currTime = currDate.getTime();
					long thisDayTime24h = 1000 * 60 * 60 * 24;
					// The reward is suppressed while no more than 86,400,000 ms (24 hours) have
					// passed since the stored date, as parsed by the shared DateFormat.
					if (currTime - time <= thisDayTime24h) {
						needVipDailyReward = false;
					}
				}
				return needVipDailyReward;
			} catch (Exception e) {
				// A parse or cast failure is logged and falls through to false, so no reward
				// dialog opens.
				e.printStackTrace();
			}
		}
		return false;
	}

	private void postProcessUI() {

		ActorUtil.alignToStage(ui.topGroup, stage, Align.top);
		ActorUtil.alignToStage(this.itemsGroup, stage, Align.top);

		// With ads removed the bottom bar is placed at the fixed bottom offset, as on the game
		// screens; otherwise it is snapped to the stage bottom.
		boolean adsRemoved = PrefsUtil.isAdsRemoved();
		if(adsRemoved){
			Vector2 tmp = ui.bottomGroup.getParent().stageToLocalCoordinates(new Vector2(0, GameConfig.bottomOffset));
			ui.bottomGroup.setY(tmp.y);
		}else{
			ActorUtil.alignToStage(ui.bottomGroup, stage, Align.bottom);
		}
		// The page group fills the gap between the bottom bar's top and the top group's y.
		// Example: bottom top 200 and top y 1100 give y 200 and height 900.
		ui.pageGroup.setY(ui.bottomGroup.getY(Align.top));
		ui.pageGroup.setHeight(ui.topGroup.getY()-ui.bottomGroup.getY(Align.top));
	}

	
	private void showBuyVipDialog() {
		BuyVipDialog dg = new BuyVipDialog();
		dg= (BuyVipDialog) dg.build(stage);
		Runnable closeCallback = new Runnable() {
			public void run() {
				checkShowDialogChain();				
			}
		};
		dg.setCloseCallback(closeCallback);
		// Clearing newStart and storing the show time make the next chain check apply the 4-hour
		// wait, so the chain moves on.
		game.putData("newStart", false);
		GameUserStore gameUserStore = GameUserStore.getInstance();
		long currentTimeMillis = System.currentTimeMillis();
		PrefsUtil.putLong(gameUserStore.settingsPrefs, "lastShowVipDialogTime", currentTimeMillis, true);
	}
	
	/** 显示初次进入游戏时的奖励对话框 **/
	private void showFirstLoginRewardDialog() {	
		AudioManager.playSound("common/sound.button.click");
		Runnable closeCallback = new Runnable() {
			public void run() {
				checkShowDialogChain();				
			}
		};
		List<Reward> items = new ArrayList<Reward>();
		// A fixed grant of 5 coins. The dialog's holder extra is used as the title Label and its
		// payload as the title icon Group.
		items.add(new Reward(RewardType.coin, 5));
		RewardDialog2 dg = new RewardDialog2();
		dg = (RewardDialog2) dg.build(stage);
		String title = LorroLix.localization.getString("vstring/title_first_login_reward");
		Label titleLabel =(Label)dg.holder.extra;
		titleLabel.setText(title);
		Group titleIcon=(Group) dg.holder.payload;
		titleIcon.setVisible(true);
				
		dg.setRewards(items);
		dg.setCloseCallback(closeCallback);
		// Cleared while the dialog is still open, so the chain that runs on close skips this
		// branch.
		firstLoginReward=false;
	}
	
	/** 显示vip每日奖励对话框 **/
	private void showVipDailyRewardDialog() {		
		Runnable closeCallback = new Runnable() {
			public void run() {
				checkShowDialogChain();				
			}
		};
		List<Reward> items = new ArrayList<Reward>();
		// Same dialog layout as the first-login reward, with 3 coins.
		items.add(new Reward(RewardType.coin, 3));
		RewardDialog2 dg = new RewardDialog2();
		dg = (RewardDialog2) dg.build(stage);
		String title = LorroLix.localization.getString("vstring/vip_daily_reward");
		Label titleLabel =(Label)dg.holder.extra;
		titleLabel.setText(title);
		Group titleIcon=(Group) dg.holder.payload;
		titleIcon.setVisible(true);
				
		dg.setRewards(items);
		dg.setCloseCallback(closeCallback);
		MultiTypeHandler multiTypeHandler = MultiTypeHandler.getInstance();
		// Stores today's date, formatted by the same DateFormat that needShowVipDailyReward
		// parses, when the dialog opens rather than when it closes.
		DateFormat format = (DateFormat) multiTypeHandler.secondary;
		Date currDate = new Date();
		String dateString = format.format(currDate);
		Preferences prefs = (Preferences) multiTypeHandler.primary;
		PrefsUtil.putString(prefs, "vipRewardDate", dateString, true);
	}

	@Override
	public void afterRender(float delta) {
		super.afterRender(delta);
		// Runs the pool's two dispose passes after every rendered frame.
		DisposePool pool = DisposePool.getInstance();
		pool.disposeDisposables();
		pool.disposePaths();
	}

	@Override
	public void bindListeners() {

		btnHome.addListener(new ClickListener() {
			// Every tab plays the click sound and then shows its page by PAGE_ index.
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				showPage(PAGE_HOME);
			}
		});
		
		btnLeaderboard.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				showPage(PAGE_RANK);				
			}
		});
		
		btnDaily.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				showPage(PAGE_DAILY);
			}
		});
			
		btnShop.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				showPage(PAGE_SHOP);
			}
		});		
		
		ui.settingButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");				
				SettingDialog dg = new SettingDialog();			
				dg=(SettingDialog) dg.build(stage);
				// A null close callback means closing settings neither reruns the dialog chain nor
				// refreshes the top bag.
				dg.setCloseCallback(null);
			}
		});	
	}

	public TopBagItem getMyCoinItem() {
		return myCoinItem;
	}

	public TopBagItem getMyStarItem() {
		return myStarItem;
	}

	/** 前往指定的日历月份 **/
	public void goMonth(int year, int month) {
		// pages.get(2) is the daily page. The calendar is set after showPage and then redrawn by
		// refresh. Month is 1-based: goMonth(y, 3) sets Calendar.MONTH to 2, which is March.
		btnDaily.reset();
		DailyPage dailyPage = (DailyPage) pages.get(2);
		showPage(PAGE_DAILY);
		dailyPage.calendar.set(Calendar.YEAR, year);
		dailyPage.calendar.set(Calendar.MONTH, month - 1);
		dailyPage.refresh();
	}

	@Override
	public void initAudios() {
		AudioManager.stopMusic();
	}

	@Override
	public Batch initBatch() {
		return new PolygonSpriteBatch(10000);
	}
	
	public void initMyTopBag() {
		
		myCoinItem = new CoinItem(true) {
			// Tapping add on the coin counter switches to the shop tab instead of opening a
			// dialog.
			public void showAddDialog() {
				AudioManager.playSound("common/sound.button.click");
				// 切换到商店页
				showPage(PAGE_SHOP);
			}
		};
		
		myStarItem = new CoinCounter();
		itemsGroup = new Group();
		// Only the counters inside the group receive touches; the group's own empty area does not.
		itemsGroup.setTouchable(Touchable.childrenOnly);
		ActorLayout.layoutHorizontal(itemsGroup, 15, 50, myCoinItem, myStarItem);
		// Centres the group horizontally against the top edge of the stage.
		itemsGroup.setPosition(stage.getWidth()/2-itemsGroup.getWidth()/2, stage.getHeight()-itemsGroup.getHeight());
		addActor(itemsGroup);

		Runnable clickAddCallback = new Runnable() {
			@Override
			public void run() {
			}
		};
		// Refreshes both counters when the coin dialog closes.
		Runnable closeDialogCallback = new Runnable() {
			@Override
			public void run() {
				refreshTopBag();
			}
		};
		myCoinItem.setClickAddCallback(clickAddCallback);
		myCoinItem.setCloseDialogCallback(closeDialogCallback);
	}

	@Override
	public void initProperties() {
		// Emptied here so a second setup does not append a second set of pages.
		pages.clear();
		GameConfig.currentModule = "main";
	}

	@Override
	public void initScreenUIs() {
		// The banner and its background show unless ads were removed; nothing stored is
		// changed here.
		super.setShowBannerBg(!PrefsUtil.isAdsRemoved());
		PrefsUtil.setBannerVisible(!PrefsUtil.isAdsRemoved());
		// Touch stays off until checkShowDialogChain runs after the fade.
		setCanTouch(false);
		super.bindUI("ui/screen/main_screen.xml");
		
		MainScreenUi ui = this.ui;
		Group root = getStage().getRoot();
		// Looked up by the actor names in main_screen.xml; findActor returns null for a missing
		// name.
		ui.bottomContentGroup = (Group)root.findActor("bottomContentGroup");
		ui.bottomGroup = (Group)root.findActor("bottomGroup");
		Group buttonGroup = (Group)root.findActor("buttonGroup");
		ui.pageGroup = (Group)root.findActor("pageGroup");
		ui.topGroup = (Group)root.findActor("topGroup");
		/** setting按钮 **/
		ui.settingButton = (ImageButton)root.findActor("setting");		
		
		// Order matters: the top bag comes before the pages (the shop page takes myCoinItem), the
		// tabs before showPage (which selects a tab), and postProcessUI before initPages so pages
		// centre in the sized page group.
		initMyTopBag();
		intMultiStateButtons();
		postProcessUI();
		initPages();
		showPage(page);

		// Fades the stage to full opacity over 0.2 seconds, then starts the dialog chain.
		stage.addAction(Actions.sequence(Actions.alpha(1, 0.2f), Actions.run(new Runnable() {
			@Override
			public void run() {

				checkShowDialogChain();
			}
		})));
	}

	public void refreshBanner() {
		// Index 0 is the home page.
		MainPageScreen page = (MainPageScreen) this.pages.get(0);
		page.addBanners();
	}

	/** 按钮状态改变 **/
	public void refreshButtonsState() {		
		// Recomputed on every showPage: the red dot marks the shop tab while a free-coin reminder
		// is due.
		if( needRemindFreeCoins() ){
			btnShop.setTag(MultiStateButton.Tag.redDot);
		} else{
			btnShop.setTag(null);
		}
	}
	
	public void refreshEvent() {
		MainPageScreen page = (MainPageScreen) this.pages.get(0);
		page.eventGrid.refresh();
	}

	/** 刷新顶部的金币和星星 **/
	public void refreshTopBag() {
		// Null checks let this run before initMyTopBag has built the counters.
		if (myCoinItem != null) {
			myCoinItem.refresh();			
		}
		if(myStarItem!=null){
			myStarItem.refresh();
		}
	}

	@Override
	public void setContextMap(Map<String, Object> map) {
		this.contextMap = map;
		// A null map leaves the page and the first-login flag as they were.
		if(map==null){
			return;
		}
		// A non-null map resets to the home page. Keys that are absent keep that default, and
		// firstLoginReward keeps its previous value.
		page = PAGE_HOME;
		currPage=null;
		if(map.containsKey(key_page)){
			page = VUtil.getIntValue(map, key_page, PAGE_HOME);
		}
		if(map.containsKey(key_firstLoginReward)){
			firstLoginReward=VUtil.getBooleanValue(map, key_firstLoginReward, false);
		}
	}
	
	/** 显示 BeginnerPackDialog 对话框 **/
	public void showBuyBeginnerPackDialog() {
		BeginnerPackDialog dg = new BeginnerPackDialog();
		dg = (BeginnerPackDialog) dg.build(stage);
		dg.setCloseCallback(new Runnable() {
			@Override
			public void run() {
				// Refreshes the coin and star counters after the pack dialog closes.
				refreshTopBag();
			}
		});
	}
	
	public void showBuyVip2Dialog() {
		BuyVip2Dialog dg = new BuyVip2Dialog();
		dg = (BuyVip2Dialog) dg.build(stage);
	}
	
	/** 显示 CupsDialog **/
	public void showCupsDialog() {
		CupsDialog dg = new CupsDialog();
		dg = (CupsDialog) dg.build(stage);
		// Gives the cups dialog a back-reference to this screen.
		dg.mainScreen=this;
	}
	
	public void showMoreGamesDialog() {
		MoreGamesDialog dg = new MoreGamesDialog();
		dg = (MoreGamesDialog) dg.build(stage);
	}

	/** 显示指定的页 **/
	public void showPage(int pageIndex) {
		currPage=null;
		// Shows the page at pageIndex with the context map and hides the rest. An index out of
		// range hides every page, leaves currPage null and leaves the tab selection unchanged.
		for (int i = 0; i < pages.size(); i++) {
			BaseScreen page = pages.get(i);
			if (i == pageIndex) {
				page.show(contextMap);
				currPage=page;
			} else {
				page.setVisible(false);
			}
		}		
		ButtonActions multiStateButtons = this.multiStateButtons;
		if (pageIndex >= 0 && pageIndex < multiStateButtons.buttons.size()) {
			multiStateButtons.select(multiStateButtons.buttons.get(pageIndex));
		}
		refreshButtonsState();
	}

}
