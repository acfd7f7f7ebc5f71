/*
 * Builds the antique selection screen: four level definitions handed in through the context map
 * become cards that are bought with cash or, for the fourth, unlocked through a rewarded ad. The
 * best finished result is shown beside up to two other finished levels, and cash and prestige
 * counters sit at the top. A randomly typed crowd character walks across the role group and
 * mentions a random finished level; when it walks out, a new one replaces it. initScreenUIs reads
 * the values that setContextMap and initProperties store, so those must run first.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import callee.CalleeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import topbag.CashItem;
import topbag.PrestigeItem;
import topbag.TopBagItem;

import app.ui.ButtonActor;

import app.ui2.AntiqueChooseUi;
import app.ui2.AntiqueItemUi;
import config.GameConfig;

import app.event.EventUi;

import app.dialog.PurchaseDialog;

import actor.PieceGroup;
import actor.ShadowActor;

import crowd.Crowd;
import crowd.CrowdDefault;
import crowd.CrowdShadow;
import crowd.CrowdTypeB;
import crowd.CrowdTypeC;
import crowd.CrowdTypeD;
import crowd.CrowdTypeE;
import crowd.CrowdTypeF;
import crowd.CrowdTypeG;
import crowd.CrowdTypeH;
import crowd.CrowdTypeI;
import crowd.CrowdTypeJ;
import crowd.CrowdTypeK;
import crowd.CrowdTypeL;

import config.GameConfig;

import app.util2.ActorLayout;

import levelData.AntiqueLevelData;
import levelData.TimedValue;

import prefs.PrefsUtil;

import app.antique.TaskWrapper;
import app.antique.TextureBlender;

import app.game.GameUserStore;
import app.game.NumberAbbreviator;

import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.ActorFactory;
import app.util.UiBinder;

public class AntiqueChooseScreen extends VScreen {

	/**
	 * Filled by the name lookups in initScreenUIs; every field is null until then.
	 */
	public AntiqueChooseUi ui = new AntiqueChooseUi();
	
	public static final String CODE = "watch_ad_buy_antique";
	
	/**
	 * count is used as the best level id and timeMillis as the shown price; null hides bestGroup
	 * and shows the cover instead.
	 */
	public TimedValue bestHistory;
	/**
	 * Level ids of finished levels; initBest shows up to two besides the best one, and the crowd
	 * speech picks one at random.
	 */
	public List<Integer> historyList;
	/**
	 * Crowd types in creation order; getRandomType excludes the last two, and it grows by one for
	 * each crowd.
	 */
	public List<String> historyTypes = new ArrayList<>();
	
	public Color lightColor = ActorUtil.parseColor("7,167,47,1.0");
	public Color grayColor = ActorUtil.parseColor("102,102,102,1.0");

	/**
	 * Rewarded-ad unlocks left today. It is set only in initProperties, so it reflects an ad
	 * watched here only after initProperties runs again.
	 */
	public int hasAdTimes = 0;
	
	public Group itemsGroup;
	public TopBagItem myPrestigeItem;
	public TopBagItem myCashItem;

	public List<AntiqueItem> antiqueItems;
	
	/* 上一界面传过来的等级定义对象 */
	public static final String key_levelDataDefinitions = "levelDataDefinitions";
	/**
	 * Set only from the context map; cards are drawn only when it holds exactly four entries.
	 */
	private List<AntiqueLevelData> levelDataDefinitions;
	
	public AntiqueChooseScreen(VGame game) {
		super(game);
	}

	@Override
	public void setContextMap(Map<String, Object> params) {
		// Reset first, so a map without the key leaves no cards from an earlier visit.
		levelDataDefinitions = null;
		if(params==null) return;
		
		if(params.containsKey(key_levelDataDefinitions)){
			levelDataDefinitions = VUtil.getObjectValue(params, key_levelDataDefinitions, null, List.class);
		}
	}
	
	@Override
	public void initProperties() {
		// Example: a today count of 2 leaves 3; a count of 7 gives -2, which the next line clamps
		// to 0.
		hasAdTimes = 5 - GameUserStore.getInstance().getTodayCount(CODE);
		hasAdTimes = hasAdTimes<0?0:hasAdTimes;
		
		bestHistory = TaskWrapper.getInstance().getBestAntique();
		historyList = TaskWrapper.getInstance().getFinishedLevels();
		GameConfig.currentModule = "antique";
	}

	@Override
	public void initAudios() {
		AudioManager.playMusic("music.antique.bg");
	}
	
	@Override
	public void initScreenUIs() {
		// The lookups below search the stage root that bindUI fills, so it must come first; a type
		// mismatch in the layout makes a cast throw ClassCastException.
		super.bindUI("ui/screen/antique_choose_screen.xml");
		
		Group root = getStage().getRoot();
		ui.priceLabel = (Label) root.findActor("priceLabel");
		ui.bestGroup = (Group) root.findActor("bestGroup");
		ui.centerGroup = (Group) root.findActor("centerGroup");
		ui.contentGroup = (Group) root.findActor("contentGroup");
		ui.imageGroup = (Group) root.findActor("imageGroup");
		ui.itemGroup = (Group) root.findActor("itemGroup");
		ui.lastGroup = (Group) root.findActor("lastGroup");
		ui.prevGroup = (Group) root.findActor("prevGroup");
		ui.roleGroup = (Group) root.findActor("roleGroup");
		ui.topGroup = (Group) root.findActor("topGroup");
		ui.cover = (Image) root.findActor("cover");
		ui.rank = (Image) root.findActor("rank");
		ui.close = (ImageButton) root.findActor("close");
		
		// The top bag and cards are built before postProcessUI so that contentGroup already has
		// its grid height when it is aligned by its top edge.
		initMyTopBag();
		initAntiqueItems();
		
		initBest();
		
		initCrowds();
		postProcessUI();
		
		super.setShowBannerBg(!PrefsUtil.isAdsRemoved());
		
		PrefsUtil.setBannerVisible(!PrefsUtil.isAdsRemoved());
	}

	/**
	 * Returns the image name of the level with this id; used for the crowd's speech.
	 */
	private String getImageName(int aLevel) {
		AntiqueLevelData level = (AntiqueLevelData) ActorLayout.getAntiqueLevel(aLevel);
		return level.getImage();
	}
	
	/**
	 * Example: with historyTypes [A, B, C], only B and C are excluded and nine of the eleven
	 * letters remain. At most two are removed, so choices is never empty.
	 */
	private String getRandomType() {
		String[] types = new String[]{"A","B","C","D","E","G","H","I","J","K","L"};
		
		List<String> tempTypes = new ArrayList<>(historyTypes);
		if(tempTypes.size() > 2){
			tempTypes = tempTypes.subList(tempTypes.size() - 2, tempTypes.size());
		}
		
		Array<String> choices = new Array<>();
		for (int i = 0; i < types.length; i++) {
			String string = types[i];
			if(!tempTypes.contains(string)){
				choices.add(string);
			}
		}
		return choices.random();
	}
	
	/**
	 * The level id is written into the definition before the PieceGroup is built. Scaling.fit
	 * keeps the aspect ratio: a 400x200 group in a 200x200 box becomes 200x100, a scale of 0.5 on
	 * both axes.
	 */
	private PieceGroup getResultImage(int aLevel, float maxWidth, float maxHeight) {
		AntiqueLevelData level = (AntiqueLevelData) ActorLayout.getAntiqueLevel(aLevel);
		level.setLevel(aLevel);
		
		PieceGroup pieceGroup = new PieceGroup(level);
		
		Vector2 vector2 = Scaling.fit.apply(pieceGroup.getWidth(), pieceGroup.getHeight(), maxWidth, maxHeight);
		pieceGroup.setScale(vector2.x/pieceGroup.getWidth(), vector2.y/pieceGroup.getHeight());
		
		return pieceGroup;
	}
	
	private void initAntiqueItems() {
		// Any other count leaves antiqueItems as it was and adds nothing to contentGroup.
		if(levelDataDefinitions==null || levelDataDefinitions.size()!=4) return;
		
		antiqueItems = new ArrayList<>();
		for(int i=0;i<levelDataDefinitions.size();i++){
			AntiqueLevelData definition = levelDataDefinitions.get(i);
			
			// Only the last card, index 3, is the ad card.
			AntiqueItem antiqueItem = new AntiqueItem(definition, i==3);
			antiqueItems.add(antiqueItem);
		}
		
		Group group = new Group();
		// Two columns with 20 spacing lay the four cards out as a 2x2 grid.
		ActorLayout.layoutGrid(group, 2, 20, 20, antiqueItems.toArray(new Actor[0]));
		
		ui.contentGroup.setHeight(group.getHeight());
		ui.contentGroup.addActor(group);
		
		ActorUtil.centerInParent(group);
	}
	
	private void initBest() {
		// Exactly one of bestGroup and cover is visible.
		ui.bestGroup.setVisible(bestHistory!=null);
		ui.cover.setVisible(bestHistory==null);
		if(bestHistory==null){
			return;
		}
		
		int bestLevel = bestHistory.count;
		
		// A best level of 0 or less leaves bestGroup visible but unfilled.
		if(bestLevel > 0){
			ui.priceLabel.setText(NumberAbbreviator.abbreviate(bestHistory.timeMillis));
			ui.imageGroup.clear();
			PieceGroup pieceGroup = getResultImage(bestLevel, ui.imageGroup.getWidth(), ui.imageGroup.getHeight());
			ui.imageGroup.clear();
			ui.imageGroup.addActor(pieceGroup);
			ActorUtil.centerInParent(pieceGroup);
			
			List<Integer> temp = new ArrayList<>(historyList);
			if(!temp.isEmpty()){
				// The Integer cast selects remove(Object), not remove(int index): with history [3,
				// 7, 9] and best 7, the value 7 goes, leaving [3, 9].
				temp.remove((Integer)bestLevel);
			}
			
			// With one level left, only prevGroup is filled and lastGroup keeps its layout
			// content.
			if(temp.size()==1){
				PieceGroup pieceGroup1 = getResultImage(temp.get(0), ui.prevGroup.getWidth(), ui.prevGroup.getHeight());
				ui.prevGroup.clear();
				ui.prevGroup.addActor(pieceGroup1);
				ActorUtil.centerInParent(pieceGroup1);
				
			}else if(temp.size()>=2){
				// Shuffling picks a different pair of remaining levels each time the screen is
				// built.
				Collections.shuffle(temp);
				PieceGroup pieceGroup1 = getResultImage(temp.get(0), ui.prevGroup.getWidth(), ui.prevGroup.getHeight());
				ui.prevGroup.clear();
				ui.prevGroup.addActor(pieceGroup1);
				ActorUtil.centerInParent(pieceGroup1);
				
				PieceGroup pieceGroup2 = getResultImage(temp.get(1), ui.lastGroup.getWidth(), ui.lastGroup.getHeight());
				ui.lastGroup.clear();
				ui.lastGroup.addActor(pieceGroup2);
				ActorUtil.centerInParent(pieceGroup2);
			}
			
		}
	}
	
	private void initCrowds() {
		initRandomCrowds();
	}
	
	private void initMyTopBag() {
		myCashItem = new CashItem(true);
		myPrestigeItem = new PrestigeItem();
		itemsGroup = new Group();
		// The group itself ignores touches while the two items still receive them.
		itemsGroup.setTouchable(Touchable.childrenOnly);
		
		ActorLayout.layoutHorizontal(itemsGroup, 20, 50, 
				myCashItem, myPrestigeItem);
		
		ui.itemGroup.addActor(itemsGroup);
		ActorUtil.centerInParent(itemsGroup);
		
		// Refreshes both counters after the cash item's dialog closes, since a purchase there can
		// change them.
		Runnable closeCallback = new Runnable() {
			@Override
			public void run() {
				refreshTopBag();
			}
		};
		myCashItem.setCloseDialogCallback(closeCallback);
	}
	
	/**
	 * Each call creates one crowd, sends it across, and records its type. The walk-out callback
	 * calls this method again, so crowds keep cycling for as long as the screen lives.
	 */
	private void initRandomCrowds() {
		Crowd crowd = null;
		String type = getRandomType();
		
		switch (type) {
		case "A":
			crowd = new CrowdDefault();
			break;
		case "B":
			crowd = new CrowdTypeB();
			break;
		case "C":
			crowd = new CrowdTypeC();
			break;
		case "D":
			crowd = new CrowdTypeD();
			break;
		case "E":
			crowd = new CrowdTypeE();
			break;
		case "F":
			crowd = new CrowdTypeF();
			break;
		case "G":
			crowd = new CrowdTypeG();
			break;
		case "H":
			crowd = new CrowdTypeH();
			break;
		case "I":
			crowd = new CrowdTypeI();
			break;
		case "J":
			crowd = new CrowdTypeJ();
			break;
		case "K":
			crowd = new CrowdTypeK();
			break;
		case "L":
			crowd = new CrowdTypeL();
			break;
		default:
			crowd = new CrowdDefault();
			break;
		}
		
		// Final copy so the anonymous callbacks below can capture it.
		final Crowd crowd2 = crowd;
		
		// Index 0 puts the crowd behind the role group's other children; it is centred
		// horizontally at the bottom.
		ui.roleGroup.addActorAt(0, crowd2);
		crowd2.setPosition(ui.roleGroup.getWidth()/2-crowd2.getWidth()/2, 0);
		
		CrowdShadow crowdShadow = new CrowdShadow();
		stage.addActor(crowdShadow);
		crowdShadow.setVisible(false);
		
		crowd2.shadow = crowdShadow;
		
		// Example: role group width 600 and crowd width 200 give x2 = 400, the crowd's right edge.
		float x2 = ui.roleGroup.getWidth()/2+crowd2.getWidth()/2;
		
		crowd2.setStartX(x2);
		
		Runnable arriveCallback = new Runnable() {
			@Override
			public void run() {
				// Without finished levels the crowd arrives and says nothing.
				if(historyList==null || historyList.size()==0) return;
				
				// MathUtils.random includes both bounds, hence size-1.
				int index = MathUtils.random(0, historyList.size()-1);
				int aLevel = historyList.get(index);
				
				String imageName = getImageName(aLevel);
				ArrayList<String> images = new ArrayList<>();
				images.add(imageName);
				
				crowd2.speak(images, 5, null);
			}
		};
		
		Runnable walkOutCallback = new Runnable() {
			@Override
			public void run() {
				/* remove后新增 */
				crowd2.remove();
				// Removing before creating the next crowd keeps one crowd in roleGroup at a time.
				initRandomCrowds();
			}
		};
		
		crowd2.walkAcross(-x2/2, 6, arriveCallback, -stage.getWidth(), walkOutCallback);
		
		// Recorded after the crowd is set up; the next getRandomType call excludes it.
		historyTypes.add(crowd2.getType());
	}
	
	/**
	 * Null checks allow callbacks to call this at any time.
	 */
	public void refreshTopBag(){
		if(myCashItem!=null){
			myCashItem.refresh();
		}
		
		if(myPrestigeItem!=null){
			myPrestigeItem.refresh();
		}
	}
	
	private void postProcessUI() {
		// Each step uses the position set by the one before: centerGroup's top goes to topGroup's
		// bottom, then contentGroup's top goes to centerGroup's bottom.
		ActorUtil.alignToStage(ui.topGroup, stage, Align.top);
		
		ui.centerGroup.setY(ui.topGroup.getY(), Align.top);
		ui.contentGroup.setY(ui.centerGroup.getY(), Align.top);
	}
	
	@Override
	public void bindListeners() {
		ui.close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent paramInputEvent, float screenX, float screenY) {
				AudioManager.playSound("common/sound.button.click");

				// Close pushes a screen with page 0; the rank image, below, goes to page index 2.
				CalleeHandler.pushScreen(new VMap<String, Object>().set("page", 0));
			}
		});
		
		ui.rank.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent paramInputEvent, float screenX, float screenY) {
				AudioManager.playSound("common/sound.button.click");
				
				CalleeHandler.goPageIndex(2);
			}
		});
	}

	/**
	 * One antique card. It reads the outer screen's hasAdTimes and colors and calls its
	 * refreshTopBag.
	 */
	public class AntiqueItem extends Group{
		
		public AntiqueItemUi ui = new AntiqueItemUi();
		
		public AntiqueLevelData definition;
		public boolean ad;
		
		public AntiqueItem(AntiqueLevelData definition, boolean ad){
			this.definition = definition;
			this.ad = ad;
			
			// bindUI fills the ui fields that initUI and the listeners use, so the order matters.
			bindUI();
			initUI();
			addListener();
		}
		
		private void addListener() {
			ui.imageGroup.addListener(new ActorGestureListener(){
				@Override
				public boolean longPress(Actor actor, float x, float y) {
					// Long press opens the level list only in debug mode, but always consumes the
					// gesture.
					if(GameConfig.debug){
						GameHolder.get().goScreen(AntiqueLevelScreen.class);
					}
					return true;
				}
			});
			
			ui.buy.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AudioManager.playSound("common/sound.button.click");

					// Example: with cash 500 and price 300, the price is spent and 200 remains.
					// With cash 200, the purchase dialog opens and the method returns without
					// unlocking.
					if(GameUserStore.getInstance().getCash()>=definition.origPrice){
						GameUserStore.getInstance().spendCash(definition.origPrice);
					}else{
						PurchaseDialog dialog = new PurchaseDialog(true);
						dialog = (PurchaseDialog) dialog.build(getStage());
						dialog.setCloseCallback(new Runnable() {
							@Override
							public void run() {
								refreshTopBag();
							}
						});
						return;
					}
					
					// The counters are refreshed after spending and before the definition is
					// passed on.
					refreshTopBag();
					androidx.appcompat.widget.i_2.o(definition, false);
				}
			});
			
			ui.watchAdGroup.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AudioManager.playSound("common/sound.button.click");
					
					// Without remaining ad times or an available reward ad, the click plays only
					// the sound.
					if(hasAdTimes>0 && PrefsUtil.isRewardAdAvailable()){
						/* 广告逻辑 */
						EventUi.showAdOrFallback(getStage(), new Runnable(){
							@Override
							public void run() {
								androidx.appcompat.widget.i_2.o(definition, false);
								// Increments the stored daily count that initProperties subtracts
								// from 5.
								GameUserStore.getInstance().addTodayCount(CODE, 1);
							}
						}, null);
					}
				}
			});
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
			
			if(hasAdTimes>0 && PrefsUtil.isRewardAdAvailable()){
				ui.watchAd.label.setColor(lightColor);
			}else{
				ui.watchAd.label.setColor(grayColor);
			}
		}
		
		public void bindUI() {
			// Fills this group from the antiqueItem layout; the findActor lookups depend on it.
			UiBinder.bind(this, "antiqueItem");
			ui.numLabel = (Label) findActor("numLabel");
			ui.imageGroup = (Group) findActor("imageGroup");
			Group numGroup = (Group) findActor("numGroup");
			ui.watchAdGroup = (Group) findActor("watchAdGroup");
			ui.watchAd = (ButtonActor) findActor("watchAd");
			ui.buy = (ButtonActor) findActor("buy");
			
			// Shows the count as it was when the card was built.
			ui.numLabel.setText(""+hasAdTimes);
			// The ad card shows only the watch-ad group and the others only the buy button.
			if(ad){
				ui.watchAdGroup.setVisible(true);
				ui.buy.setVisible(false);
			}else{
				ui.watchAdGroup.setVisible(false);
				ui.buy.setVisible(true);
			}
		}

		public void initUI() {
			ButtonActor button = (ButtonActor) ui.buy;
			String price = NumberAbbreviator.abbreviate(definition.origPrice);
			button.label.setText(price);
			
			setCoverImg();
		}
		
		/**
		 * Replaces the image group's content with one shadowed actor built from the level image
		 * and a texture blended with a dirt background. Scaling.fit keeps the aspect ratio: a
		 * 300x600 region in a 200x200 box becomes 100x200.
		 */
		public void setCoverImg(){
			TextureRegion bgRegion = ActorFactory.loadTextureRegion(definition.getImage());
			Texture masterTexture = TextureBlender.blendTextures(definition.getImage(), "antique/dirtyBg2");
			ShadowActor shadowActor = new ShadowActor(bgRegion, masterTexture); // 带有阴影的Actor
			shadowActor.shadowEnabled = true;
			shadowActor.shaderEnabled = true;
			
			float dWidth = ui.imageGroup.getWidth();
			float dHeight = ui.imageGroup.getHeight();
			Vector2 vector2 = Scaling.fit.apply(bgRegion.getRegionWidth(), bgRegion.getRegionHeight(), dWidth, dHeight);
			
			shadowActor.setSize(vector2.x, vector2.y);
			
			ui.imageGroup.clear();
			ui.imageGroup.addActor(shadowActor);
			ActorUtil.centerInParent(shadowActor);
		}
		
	}
	
}
