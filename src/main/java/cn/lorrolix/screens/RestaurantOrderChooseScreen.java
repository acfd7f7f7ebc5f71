/*
 * Runs the restaurant order-choosing screen: it shows the chosen restaurant's art and name, lays
 * out four order cards passed in through the context map, and animates customers walking on and
 * speaking their dish images. Setup runs through initScreenUIs, which binds the layout's actors
 * before anything reads them, then sizes the content panel, builds the cards and starts the
 * customer sequence. A customer who just finished an order is shown first and walks off; the first
 * new customer then walks in, speaks, and starts a repeating timer that adds a second passing
 * customer whenever none is on screen. The rename prompt runs before the unlock check, so a new
 * restaurant is announced only once a name exists.
 */
package cn.lorrolix.screens;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.FloatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Timer;

import callee.CalleeHandler;

import config.GameConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import topbag.MyScoreItem;
import topbag.TopBagItem;

import app.ui.ButtonActor;
import app.ui.DecoratedLabel;

import app.ui2.DialogLayout;
import app.ui2.DialogViews;
import app.ui2.GroupHolder;

import app.event.EventUi;

import app.dialog.RestaurantUnlockDialog;
import app.dialog.RestaurantListDialog;
import app.dialog.RenameDialog;

import crowd.Crowd;
import crowd.Crowd.CrowdListener;
import customer.CrowdHappyRunnable;
import customer.CrowdLeaveRunnable;
import customer.CrowdEnterListener;
import customer.CrowdArrivedRunnable;
import customer.CrowdExitRunnable;
import customer.CrowdRemoveRunnable;
import customer.SpeechBubble;

import app.game.GameUserStore;

import app.util.StringUtils;
import app.util.StringUtils2;
import app.util.ActorFactory;
import app.util.ActorUtil;
import app.util.UiBinder;
import app.util.AudioManager;

import prefs.PrefsUtil;

import orders.LevelParams;
import restaurantData.CrowdOrder;
import restaurantData.RestaurantInfo;

import app.util2.ActorLayout;

import restaurant.ProgressStore;
import restaurant.RestaurantCatalog;

/**
 * Fields shared by the screen's setup methods, listeners and the nested card classes; the color
 * fields are read by OrderItem for its labels and tint.
 */
public class RestaurantOrderChooseScreen extends VScreen {	
    /**
     * Score widget built in initMyTopItems and placed in the item group.
     */
    public TopBagItem myScoreItem;
    /**
     * Null until initOrderItems runs with exactly four orders; doubleTimeAllItems walks this list.
     */
    public List<OrderItem> orderItems;
    /**
     * Built by initCheckTask and scheduled only by startTask, after the first customer arrives.
     */
    public Timer.Task checkTask;
    /**
     * Restaurant the player currently shows, kept in prefs under "currSectionId"; compared with
     * computeSectionId to detect a new unlock.
     */
    public int currSectionId;
    /**
     * Highest unlocked level read from the progress store when the screen is set up.
     */
    public int computeSectionId;
    public static final String key_orders = "orders";
    public DialogViews ui = new DialogViews();
    /**
     * Label tint when a reward ad is available; grayColor is used otherwise, and hardColor tints
     * hard cards.
     */
    public Color lightColor = ActorUtil.parseColor("7,167,47,1.0");
    public Color grayColor = ActorUtil.parseColor("102,102,102,1.0");
    public Color hardColor = ActorUtil.parseColor("246,77,77,1.0");
    /**
     * Set once an ad has been watched on this screen, which hides the watch-ad group; reset in
     * initProperties.
     */
    public boolean hasWatchAd = false;
    /**
     * Orders received through setContextMap; the card grid and both customer pickers read from it.
     */
    private List<CrowdOrder> orders;
    /**
     * The passing customer currently on screen, or null; the timer task only spawns a new one
     * while this is null.
     */
    public Crowd secondCrowd = null;
    /**
     * Order picked for the first customer, remembered so the second customer can avoid the same
     * order.
     */
    public CrowdOrder firstCrowdOrder;
    
    public RestaurantOrderChooseScreen(VGame game) {
        super(game);
    }

    /**
     * Resets per-visit state: the ad flag, both section ids and the second customer, and marks the
     * current module as the restaurant one.
     */
    @Override
    public void initProperties(){
    	hasWatchAd = false;
    	computeSectionId = ProgressStore.getInstance().getUnlockedLevel();
    	// Defaults to restaurant 1 when no value has been stored yet.
    	currSectionId = PrefsUtil.getInteger(ProgressStore.getInstance().prefs, "currSectionId", 1);
    	secondCrowd = null;
		GameConfig.currentModule = "restaurant";
    }
    
    @Override
    public void initAudios(){
        //音乐
        AudioManager.playMusic("music.restaurant.bg");
    }

    /**
     * Builds the screen in a fixed order: actors are bound first, panel size is set by
     * postProcessUI before initOrderItems centers the grid in it, and the banner stays hidden
     * while building.
     */
    @Override
    public void initScreenUIs() {
        // The banner is hidden during the build and shown again below unless ads were removed.
        PrefsUtil.setBannerVisible(false);
        super.setShowBannerBg(false);
        super.bindUI("ui/screen/restaurant_order_choose_screen.xml");
        bindUI();
        
        refreshRestaurantImage(currSectionId);
        refreshRestaurantName();
        
        initMyTopItems();        
        // Must run before initOrderItems, because the grid is centered inside the panel whose
        // position and height are set here.
        postProcessUI();
        
        initOrderItems();
        
        // Starts the customer sequence; the timer task is only created here and scheduled later,
        // when the first customer arrives.
        initCrowds();
        initCheckTask();
        
        // Banner visibility now follows the ads-removed flag.
        super.setShowBannerBg(!PrefsUtil.isAdsRemoved());
        PrefsUtil.setBannerVisible(!PrefsUtil.isAdsRemoved());
        
        //检测是否需要显示餐厅解锁弹框
        checkShowRenameDialog(new Runnable() {
			@Override
			public void run() {
		    	checkRestaurantUnlocked();
			}
		});
    }

	/**
	 * Looks up the layout's actors by name and stores them in the shared holder; the holder's
	 * field names do not match the actor names, so the actor name tells which widget each field
	 * holds.
	 */
	private void bindUI() {
		ui.confirmButton = (ImageButton)getStage().getRoot().findActor("close");
		ui.cancelButton = (ImageButton)getStage().getRoot().findActor("edit");
		ui.closeButton = (ImageButton)getStage().getRoot().findActor("restaurantList");
		ui.titleLabel = (Label)getStage().getRoot().findActor("nameLabel");
		
		ui.frontImage = (Image)getStage().getRoot().findActor("bgImg");
		ui.watchAdGroup = (Group)getStage().getRoot().findActor("watchAdGroup");
		ui.roleGroup = (Group)getStage().getRoot().findActor("roleGroup");
		ui.watchAdSlot = (DecoratedLabel)getStage().getRoot().findActor("watchAd");
		ui.imageImg = (Image)getStage().getRoot().findActor("frontImg");
		ui.rankImage = (Image)getStage().getRoot().findActor("rank");
		ui.itemGroup = (Group)getStage().getRoot().findActor("itemGroup");
		ui.topGroup = (Group)getStage().getRoot().findActor("topGroup");
		ui.footerGroup = (Group)getStage().getRoot().findActor("bottomGroup");
		ui.panelGroup = (Group)getStage().getRoot().findActor("contentGroup");
	}
    
    /**
     * Runs every frame, so the watch-ad group appears or disappears as soon as ad availability or
     * hasWatchAd changes.
     */
    @Override
    public void afterRender(float deltaTime) {
        ui.watchAdGroup.setVisible(PrefsUtil.isRewardAdAvailable() && !hasWatchAd);
    }

    /**
     * Each listener plays the click sound before acting.
     */
    @Override
    public void bindListeners() {
        // Bound to the "close" actor; it leaves by pushing page 0.
        ui.confirmButton.addListener(new ClickListener(){
        	public void clicked(InputEvent event, float x, float y) {
        		AudioManager.playSound("common/sound.button.click");
        		
        		CalleeHandler.pushScreen(new VMap<String, Object>().set("page", 0));
        	}
        });
    	
        // Bound to the "restaurantList" actor; it opens the restaurant list dialog.
        ui.closeButton.addListener(new ClickListener(){
        	public void clicked(InputEvent event, float x, float y) {
        		AudioManager.playSound("common/sound.button.click");
        		
        		new RestaurantListDialog().build(getStage());
        	}
        });
        
        // The reward only adds time to every card after the ad callback runs; hasWatchAd then
        // hides the watch-ad group on the next frame.
        ui.watchAdSlot.addListener(new ClickListener(){
        	public void clicked(InputEvent event, float x, float y) {
        		AudioManager.playSound("common/sound.button.click");
        		
        		//on ads 
        		EventUi.showAdOrFallback(getStage(), new Runnable() {
					@Override
					public void run() {
						hasWatchAd = true;
		                doubleTimeAllItems();
					}
        		}, null);
        	}
        });
        
        // Bound to the "rank" image; it jumps to page index 3.
        ui.rankImage.addListener(new ClickListener(){
        	public void clicked(InputEvent event, float x, float y) {
        		AudioManager.playSound("common/sound.button.click");
        		
        		CalleeHandler.goPageIndex(3);
        	}
        });
        
        // Bound to the "edit" actor; it opens the rename dialog prefilled with the stored name,
        // and a confirm refreshes the title label.
        ui.cancelButton.addListener(new ClickListener(){
        	public void clicked(InputEvent event, float x, float y) {
        		AudioManager.playSound("common/sound.button.click");
        		
        		String name = GameUserStore.getInstance().readGameUser2().user.getRestaurantName();
        		// A missing or blank name is shown as an empty field.
        		if(!StringUtils.hasText(name)) name = "";
        		RenameDialog dialog = (RenameDialog) new RenameDialog(name).build(stage);
                
                dialog.onConfirm = new Runnable(){
					@Override
					public void run() {
						refreshRestaurantName();
					}
                };
        	}
        });
    }

	/**
	 * Clears orders first, so a null map or a map without the "orders" key leaves the screen with
	 * no orders rather than a previous list.
	 */
	@Override
	public void setContextMap(Map<String, Object> contextMap) {
		orders = null;
		
		if(contextMap == null) {
			return;
		}
        if(contextMap.containsKey(key_orders)){
            orders = VUtil.getObjectValue(contextMap, key_orders, null, List.class);
        }
	}
    
	/**
	 * Applies the watched-ad reward to every card; each card adds 60 seconds to its order.
	 */
	private void doubleTimeAllItems() {
		for (OrderItem item : orderItems) {
			item.doubleTime();
		}
	}
    
    /**
     * When a reward ad is available, prefers the first order that needs an ad, so the first
     * customer asks for an ad order; otherwise, or if none needs one, picks uniformly among all
     * orders (random bounds are inclusive, so 0 to size-1).
     */
    private CrowdOrder getFirstCrowdOrder() {
    	CrowdOrder firstCrowd = null;
    	if(PrefsUtil.isRewardAdAvailable()) {
    		for (CrowdOrder crowdOrder : orders) {
    			if(crowdOrder.params.needsAd) {
    				firstCrowd = crowdOrder;
    				break;
    			}
			}
    	}
    	
    	if(firstCrowd == null) {
    		firstCrowd = orders.get(MathUtils.random(0, orders.size()-1));
    	}
    	return firstCrowd;
    }

	/**
	 * Works on a copy so removing the first customer's order does not change the shared list; with
	 * four orders the second customer picks among the other three, and with no first order among
	 * all four.
	 */
	private CrowdOrder getSecondCrowdOrder() {
		ArrayList<CrowdOrder> list = new ArrayList<CrowdOrder>(orders);
		if(firstCrowdOrder != null) {
			list.remove(firstCrowdOrder);
		}
	    int index = MathUtils.random(0, list.size()-1);
	    return list.get(index);
	}

	private void initMyTopItems() {
		myScoreItem = new MyScoreItem();
		ui.itemGroup.addActor((MyScoreItem) myScoreItem);
	}

	/**
	 * Builds cards only for exactly four orders; otherwise orderItems stays null and no grid is
	 * shown.
	 */
	private void initOrderItems() {
		if(orders == null || orders.size() != 4) return;
		
		orderItems = new ArrayList<>();
		for (int i = 0; i < orders.size() ; i++) {
			CrowdOrder co = orders.get(i);
			OrderItem item = new OrderItem(co);
			orderItems.add(item);
		}
		Group orderItemsGroup = new Group();
		// Two columns with no spacing, so four cards form a 2 by 2 grid.
		ActorLayout.layoutGrid(orderItemsGroup, 2, 0, 0, orderItems.toArray(new Actor[0]));
		ui.panelGroup.addActor(orderItemsGroup);
		
		ActorUtil.centerInParent(orderItemsGroup);
	}

	/**
	 * Cancels any earlier task before replacing it, so two timers never spawn customers at once;
	 * scheduling happens later in startTask.
	 */
	private void initCheckTask() {
		if(checkTask != null) {
			checkTask.cancel();
		}
		
		checkTask = new Timer.Task() {
			@Override
			public void run() {
				// Spawns a new passing customer only when the previous one has left and cleared
				// secondCrowd.
				if(secondCrowd == null) {
					initSecondCrowd();
				}
			}
		};	
	}

	/** The repeating check task ends with the screen, so it does not run against a left screen. */
	@Override
	public void dispose() {
		if(checkTask != null) {
			checkTask.cancel();
		}
		super.dispose();
	}

	/**
	 * First run after 3 seconds, then every 10 seconds until the task is cancelled.
	 */
	private void startTask() {
		Timer.schedule(checkTask, 3f, 10f);
	}

	/**
	 * Reads the order stored as just finished; a non-empty value is parsed and rebuilt into an
	 * order whose customer is shown first, otherwise the first new customer starts at once.
	 */
	private void initCrowds() {
		//检测是否存在刚完成的订单
		ProgressStore progStore = ProgressStore.getInstance();
		String levelParam = PrefsUtil.getString(progStore.prefs, "currentFinishedOrder", "");
		CrowdOrder firstFinishedLevel = null;
		if(StringUtils.hasText(levelParam)) {
			LevelParams params = LevelParams.parse(levelParam);
			progStore.ensureValidMode(params);
			firstFinishedLevel = progStore.createLevel(params);
		}
		
		if(firstFinishedLevel != null) {
			initFinishedCrowd(firstFinishedLevel);
		}else {
			initFirstCrowd();
		}
	}

	/**
	 * Shows the customer of a just-finished order: a bubble pops up with the order's dish images,
	 * swaps to one check icon per dish, then the customer walks off screen and the first new
	 * customer starts.
	 */
	private void initFinishedCrowd(CrowdOrder firstFinishedLevel) {
		LevelParams params = firstFinishedLevel.params;
		int restaurantId = params.restaurantId;
		int[] dishes = params.dishIds;
		// One image path per dish id of the finished order, looked up by restaurant id and dish
		// id.
		ArrayList<String> images = new ArrayList<String>();
		for (int dishId : dishes) {
			images.add(ActorLayout.getRestaurantLevel(restaurantId, dishId).getImage());
		}
		
		// Clears the stored order string, which marks the finished order as consumed.
		PrefsUtil.putString(ProgressStore.getInstance().prefs, "currentFinishedOrder", "", true);
		// The customer starts centered in the role group, at its bottom edge.
		Crowd finishedCrowd = ProgressStore.createMode(firstFinishedLevel.params.modeName);
		initSpeechBubble(finishedCrowd);
		
		ui.roleGroup.addActor(finishedCrowd);
		finishedCrowd.setPosition(ui.roleGroup.getWidth()/2f - finishedCrowd.getWidth()/2f, 0);
		
		//原有顾客走到屏幕外
		float farDistance = stage.getWidth()/2f + finishedCrowd.getWidth();
		// Runs when the leave animation ends: it starts the next customer first, then walks this
		// one to minus farDistance and removes it once the walk duration has passed.
		Runnable farAwayRunnable = new Runnable() {
			@Override
			public void run() {
				//第一个顾客开口说话
				initFirstCrowd();
				
				// farDistance is half the stage width plus the customer's width, which places the
				// customer fully past the left edge; for a 720-wide stage and a 150-wide customer
				// the target is -510.
				float targetX = -farDistance;
				Runnable removeRunnable = new Runnable() {
					@Override
					public void run() {
						finishedCrowd.remove();
					}
				};
				finishedCrowd.startWalking();
				float duration = finishedCrowd.getWalkDuration(targetX);
				// Animates a value from 0 to the target over the walk duration; the listener
				// installed on the skeleton reads it before each draw.
				FloatAction action = new FloatAction(0, targetX, duration);
				finishedCrowd.addAction(action);
				float headX = finishedCrowd.headBone.getWorldX();
				finishedCrowd.skeleton.beforeDraw = new CrowdListener(finishedCrowd, headX, action);
				// Removal is timed with a delay equal to the walk duration, running alongside the
				// walk action.
				finishedCrowd.addAction(Actions.sequence(
						Actions.delay(duration),
						Actions.run(new CrowdRemoveRunnable(finishedCrowd, removeRunnable))));
			}
		};
		
		// The whole bubble sequence runs only if a bubble is attached and the customer is not
		// already talking.
		if(finishedCrowd.speechBubble != null && !finishedCrowd.talking) {
			// Plays "happy" once and then loops "idle".
			finishedCrowd.skeleton.setAnimation(0, "happy", false, false);
			finishedCrowd.skeleton.playAnimation(0, "idle", true,0);
			// The head bone has no world place before the skeleton is first drawn: pose it where draw will.
			finishedCrowd.skeleton.skeletonContext.setPosition(finishedCrowd.skeleton.getX() + finishedCrowd.skeleton.getWidth() / 2f, finishedCrowd.skeleton.getY());
			finishedCrowd.skeleton.skeletonContext.updateWorldTransform();
			// Converts the head position from the customer's space into the bubble parent's space,
			// because the bubble lives in the top group, not in the customer.
			Vector2 v = new Vector2(finishedCrowd.headBone.getWorldX(), finishedCrowd.headBone.getWorldY());
			v = finishedCrowd.localToActorCoordinates(finishedCrowd.speechBubble.getParent(), new Vector2(v.x, v.y));
			finishedCrowd.speechBubble.setImages(images);
			// Places the bubble's right side near the left of the head, but never left of x=5;
			// head x 300, head width 80, bubble width 200 gives 300-40-200+20 = 80, while head x
			// 150 gives -70, clamped to 5.
			finishedCrowd.speechBubble.setPosition(
						Math.max(5f, v.x - finishedCrowd.getHeadWidth()/2f - finishedCrowd.speechBubble.getWidth() + 20f), 
						v.y - 45f);
			// Marks the customer as talking so a second call will not start the bubble again.
			finishedCrowd.talking = true;
			
			finishedCrowd.speechBubble.clearActions();
			
			// One check icon per dish image, so the happy step replaces each dish with a check.
			List<String> okIcons = new ArrayList<>();
			for (int i = 0; i < images.size(); i++) {
				okIcons.add("core/yes");
			}
			
			// Bubble timeline: shrink to zero, go transparent and visible, grow in 0.2 s, hold 1
			// s, show the checks, hold 2 s, shrink out in 0.3 s, then start the leave step that
			// ends in farAwayRunnable.
			finishedCrowd.speechBubble.addAction(Actions.sequence(
					Actions.scaleTo(0,0,.1f,Interpolation.pow3In),
					Actions.alpha(0), 
					Actions.visible(true), 
					Actions.parallel(
							Actions.scaleTo(1, 1, .2f, Interpolation.pow3Out),
							Actions.alpha(1,.2f,Interpolation.pow3Out)
					),
					Actions.delay(1f),
					Actions.run(new CrowdHappyRunnable(finishedCrowd, okIcons)),
					Actions.delay(2f),
					Actions.parallel(
							Actions.scaleTo(0, 0, .3f, Interpolation.pow3In),
							Actions.alpha(0,.3f,Interpolation.pow3In)
					),
					Actions.run(new CrowdLeaveRunnable(finishedCrowd, 
							farAwayRunnable))
				)
			);
		}
	}

	/**
	 * Picks and remembers the first order, creates its customer and walks it in; on arrival it
	 * speaks the order's images and starts the repeating check task.
	 */
	private void initFirstCrowd() {
		CrowdOrder firstCrowd = getFirstCrowdOrder();
		// Stored before any second customer exists, so getSecondCrowdOrder can exclude it.
		this.firstCrowdOrder = firstCrowd;
		
		List<String> images = ProgressStore.getImageList(firstCrowd);
		Crowd crowd = ProgressStore.createMode(firstCrowd.params.modeName);
        ui.roleGroup.addActor(crowd);
		crowd.setPosition(ui.roleGroup.getWidth()/2f - crowd.getWidth()/2f, 0);
		
		initSpeechBubble(crowd);
		
		// Start offset of half the group width plus half the customer width; with a 600-wide group
		// and 150-wide customer this is 375.
		float targetX = ui.roleGroup.getWidth()/2f + crowd.getWidth()/2f;
		crowd.setStartX(targetX);
		
		// Runs on arrival: speaking starts, and only then does the timer begin spawning second
		// customers.
		Runnable runnable2 = new Runnable() {
			@Override
			public void run() {
				crowd.speak(images, 0, null);
				startTask();
			}
		};
		// The walk covers minus the start offset, moving the value from 0 to -375 in the example
		// above.
		float walkX = -targetX;
		crowd.startWalking();
		float duration = crowd.getWalkDuration(walkX);
		FloatAction action = new FloatAction(0, walkX, duration);
		float headX = crowd.headBone.getWorldX();
		// The head x is read before walking starts and handed to the enter listener together with
		// the walk action.
		crowd.skeleton.beforeDraw = new CrowdEnterListener(crowd, headX, action);
		// The walk action comes first in the sequence, so the arrival and exit steps run only
		// after it completes.
		crowd.addAction(Actions.sequence(
				action,
				Actions.run(new CrowdArrivedRunnable(crowd, runnable2)),
				Actions.run(new CrowdExitRunnable(crowd))));
	}

	/**
	 * Each customer gets its own hidden bubble; the bubble is shown only by the animations that
	 * reveal it.
	 */
	private void initSpeechBubble(Crowd crowd) {
		SpeechBubble bubble = new SpeechBubble();
		bubble.setVisible(false);
		// Inserted before the title label in the top group, so the title is drawn over the bubble.
		ui.topGroup.addActorBefore(ui.titleLabel, bubble);
		crowd.speechBubble = bubble;
	}

	/**
	 * Creates a passing customer from a different order than the first one and walks it across the
	 * screen; when the walk ends it is removed and secondCrowd is cleared so the timer may add
	 * another.
	 */
	private void initSecondCrowd() {
		CrowdOrder secondCrowdOrder = getSecondCrowdOrder();
		List<String> images = ProgressStore.getImageList(secondCrowdOrder);
		Crowd crowd = ProgressStore.createMode(secondCrowdOrder.params.modeName);
        // Index 0 puts this customer first in the role group, so it is drawn behind the first
        // customer.
        ui.roleGroup.addActorAt(0, crowd);
		crowd.setPosition(ui.roleGroup.getWidth()/2f - crowd.getWidth()/2f, 0);
		
		initSpeechBubble(crowd);
		
		float targetX = ui.roleGroup.getWidth()/2f + crowd.getWidth()/2f;
		crowd.setStartX(targetX);
		
    	Runnable runnable = new Runnable() {			
			@Override
			public void run() {
				crowd.speak(images, 3, null);
			}
		};
		// Stops at half the start offset to speak, then leaves to minus the stage width; the final
		// callback removes the actor and frees the slot.
		crowd.walkAcross(-targetX/2f, 4, runnable, -stage.getWidth(), new Runnable() {
			@Override
			public void run() {
				crowd.remove();
				secondCrowd = null;
			}
		});
		
		// Set after the walk is started; the timer checks this field to avoid spawning a second
		// passer at once.
		secondCrowd = crowd;
	}

	/**
	 * If the stored user has no restaurant name, opens the rename dialog with a suggested name and
	 * runs after only on confirm; closing the dialog pushes page 0 instead. With a name already
	 * set, after runs at once.
	 */
	private void checkShowRenameDialog(Runnable after) {
		//检测游戏用户信息中是否不存在餐厅名，则弹窗提示用户修改游戏名
		if(StringUtils.isEmpty(GameUserStore.getInstance().readGameUser2().user.getRestaurantName())){
			// Suggested names kept as one comma-separated string, split and trimmed below.
			String demoNamesString = (
			    "Urban Bites, " +
			    "Flavor Haven, " +
			    "Bistro Bliss, " +
			    "Savory Station, " +
			    "Crave Corner, " +
			    "Taste Temptations, " +
			    "The Gourmet Garden, " +
			    "Fork & Spoon, " +
			    "The Sizzling Spot, " +
			    "Fresh Feast, " +
			    "Flavor Fusion, " +
			    "Nosh Nest, " +
			    "Cozy Kitchen, " +
			    "The Tasty Table, " +
			    "Palate Pleasers, " +
			    "The Flavorful Fork, " +
			    "Yummy Yard, " +
			    "Divine Dishes, " +
			    "The Foodie's Haven, " +
			    "Culinary Creations, " +
			    "The Hungry Hub, " +
			    "Grub Gallery, " +
			    "Heavenly Bites, " +
			    "The Nibble Nook, " +
			    "Foodie's Paradise, " +
			    "Savor & Sip, " +
			    "The Dining Den, " +
			    "Bountiful Bistro, " +
			    "Delish Delights, " +
			    "Flavorful Feast, " +
			    "The Tasting Room, " +
			    "The Flavor Factory, " +
			    "Nourish Nook, " +
			    "The Wholesome Table, " +
			    "The Savory Spot, " +
			    "The Tasty Tavern, " +
			    "The Foodie's Table, " +
			    "The Culinary Corner, " +
			    "The Foodie's Den, " +
			    "The Grub Club, " +
			    "The Tasty Terrace, " +
			    "The Gourmet Groove, " +
			    "The Flavorful Find, " +
			    "The Dining Delight, " +
			    "The Tasty Tour, " +
			    "The Flavorful Feast, " +
			    "The Nosh Nook, " +
			    "The Flavorful Foyer, " +
			    "The Palate Patio, " +
			    "The Culinary Cove, " +
			    "The Savory Saddle, " +
			    "The Foodie's Nook, " +
			    "The Flavorful Niche, " +
			    "The Tasty Trail, " +
			    "The Foodie's Cove, " +
			    "The Flavorful Path, " +
			    "The Dining Niche, " +
			    "The Tasty Nook, " +
			    "The Culinary Cache, " +
			    "The Palate Path, " +
			    "The Flavorful Corner, " +
			    "The Gourmet Nook, " +
			    "The Nosh Niche, " +
			    "The Savory Spot, " +
			    "The Tasty Niche, " +
			    "The Flavorful Trail, " +
			    "The Palate Nook, " +
			    "The Foodie's Niche, " +
			    "The Nosh Trail, " +
			    "The Culinary Corner, " +
			    "The Flavorful Cache, " +
			    "The Savory Niche, " +
			    "The Dining Trail, " +
			    "The Palate Trail, " +
			    "The Nosh Nook, " +
			    "The Gourmet Niche, " +
			    "The Flavorful Nook, " +
			    "The Tasty Cache, " +
			    "The Foodie's Cache, " +
			    "The Flavorful Cavern, " +
			    "The Culinary Niche, " +
			    "The Nosh Cache, " +
			    "The Savory Cache, " +
			    "The Palate Niche, " +
			    "The Gourmet Trail, " +
			    "The Tasty Corner, " +
			    "The Flavorful Grotto, " +
			    "The Foodie's Corner, " +
			    "The Culinary Cache, " +
			    "The Palate Cache, " +
			    "The Dining Cache, " +
			    "The Nosh Corner, " +
			    "The Flavorful Corner, " +
			    "The Savory Corner, " +
			    "The Gourmet Cache, " +
			    "The Culinary Trail, " +
			    "The Nosh Grotto, " +
			    "The Flavorful Niche, " +
			    "The Palate Corner, " +
			    "The Foodie's Grotto"
			);
			
			// Splitting on commas and trimming each part gives one clean name per entry; a name
			// picked more than once in the list can still be picked.
			Array<String> names = new Array<String>();
			for (String string : demoNamesString.split(",")) {
				names.add(string.trim());
			}
			
			// One suggestion is picked at random for this prompt.
			String demoName = names.random();
			RenameDialog dialog = (RenameDialog) new RenameDialog(demoName).build(stage);
		    // Closing without confirming leaves the screen, so play cannot go on without a name.
		    dialog.setCloseCallback(new Runnable() {
				@Override
				public void run() {
		    		CalleeHandler.pushScreen(new VMap<String, Object>().set("page", 0));
				}
		    });
		    // Confirming refreshes the title and then continues with the unlock check passed in by
		    // initScreenUIs.
		    dialog.onConfirm = new Runnable() {
				@Override
				public void run() {
					refreshRestaurantName();
					if(after != null) {
						after.run();
					}
				}
		    };
		}else {
			if(after != null) {
				after.run();
			}
		}
	}

	/**
	 * Loads the background and front images of the restaurant with the given id into the two
	 * layout images.
	 */
	private void refreshRestaurantImage(int restaurantId) {
		RestaurantInfo restaurantInfo = RestaurantCatalog.getInstance().findById(restaurantId);
		String imagePath1 = restaurantInfo.backgroundPath;
		String imagePath2 = restaurantInfo.frontPath;
		ui.frontImage.setDrawable(ActorUtil.getDrawable(imagePath1));
		ui.imageImg.setDrawable(ActorUtil.getDrawable(imagePath2));
	}

	/**
	 * Shows the stored restaurant name, or an empty title when none is set.
	 */
	private void refreshRestaurantName() {
		String name = GameUserStore.getInstance().readGameUser2().user.getRestaurantName();
		if(!StringUtils.hasText(name)) {
			name = "";
		}
		ui.titleLabel.setText(name);
	}
	
	/**
	 * Shows the unlock dialog when progress has passed the shown restaurant, and records the new
	 * one as current so the dialog is not shown again next time.
	 */
	private void checkRestaurantUnlocked() {
		// With computeSectionId 3 and currSectionId 2 the dialog opens for restaurant 3; equal
		// values show nothing.
		if(computeSectionId > currSectionId) {
			// Stored before the dialog opens, so the new current id is kept even if the dialog is
			// not finished.
			PrefsUtil.putInteger(ProgressStore.getInstance().prefs, "currSectionId", computeSectionId, true);
			RestaurantInfo restaurant = RestaurantCatalog.getInstance().findById(computeSectionId);
			RestaurantUnlockDialog dialog = (RestaurantUnlockDialog) new RestaurantUnlockDialog(restaurant).build(stage);
			// Restaurant art switches to the new restaurant only after the unlock dialog reports
			// it.
			dialog.onUnlocked = new Runnable() {
				@Override
				public void run() {
					refreshRestaurantImage(computeSectionId);
				}
			};
		}
	}
	
	/**
	 * Pins the top and footer groups to the stage edges and stretches the content panel into the
	 * gap between them.
	 */
	private void postProcessUI() {
        ActorUtil.alignToStage(ui.topGroup, stage, Align.top);
        ActorUtil.alignToStage(ui.footerGroup, stage, Align.bottom);
        
        ActorUtil.alignToStage(ui.closeButton, getStage(), Align.topRight);
        
        // With the footer's top at 200 and the top group at y 1100, the panel starts at 200 and is
        // 900 high.
        ui.panelGroup.setY(ui.footerGroup.getY(Align.top));
        ui.panelGroup.setHeight(ui.topGroup.getY() - ui.footerGroup.getY(Align.top));
	}

	/**
	 * One order card: it shows the order's head image, dish images, time and score, switches
	 * between a play button and a watch-ad label, and shows a mood bubble at random intervals.
	 */
	public class OrderItem extends Group{
        public DialogLayout ui = new DialogLayout();
        public CrowdOrder order;
        
        /**
         * Binding must come first, since the later steps read the actors found there.
         */
        public OrderItem(CrowdOrder order) {
        	this.order = order;
    		bindUI();
    	    initUI();
    	    initDialog();
    	    addListener();
    	}

		/**
		 * Wires the card's three inputs: a debug-only long press, the play button, and the
		 * watch-ad label.
		 */
		private void addListener() {
			// In debug builds a long press on the image group opens the level screen for this
			// order's restaurant; it returns true in all builds.
			ui.buttonGroup.addListener(new ActorGestureListener() {
                @Override
                public boolean longPress(Actor actor, float x, float y) {
                	if(GameConfig.debug) {
                        GameHolder.get().goScreen(RestaurantLevelScreen.class, new VMap().set("sectionId", order.params.restaurantId));
                	}
                	return true;
                }
            });
            
            // Plays the click sound and passes this card's order to the call below.
            ui.confirmButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                	AudioManager.playSound("common/sound.button.click");
                	
                	androidx.appcompat.widget.i_2.u(order);
                }
            });
            
            // Does nothing unless a reward ad is available; after the ad callback the order goes
            // to the same call as the play button.
            ui.decoratedLabel.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                	AudioManager.playSound("common/sound.button.click");
                	
                	if(PrefsUtil.isRewardAdAvailable()) {
                		EventUi.showAdOrFallback(getStage(), new Runnable() {
							@Override
							public void run() {
								androidx.appcompat.widget.i_2.u(order);
							}
	                	}, null);
                	}
                }
            });
		}
        
		/**
		 * Schedules the next mood bubble on the screen's stage: half the time after 8 to 15
		 * seconds, otherwise after 3 to 8 seconds.
		 */
		private void initDialog() {
			boolean hasDialog = MathUtils.randomBoolean();
			float min = MathUtils.random(3f, 8f);
			float time = hasDialog?MathUtils.random(8f, 15f):min;
			// The delay action is added to the stage, not the card, so it runs as long as the
			// stage acts.
			RestaurantOrderChooseScreen.this.stage.addAction(Actions.delay(time, Actions.run(new Runnable() {
				@Override
				public void run() {
					showDialog();
				}
			})));
		}

        /**
         * Recolors the watch-ad label every frame: green while a reward ad is available, gray
         * otherwise.
         */
        @Override
        public void act(float deltaTime) {
        	super.act(deltaTime);
        	
        	if(PrefsUtil.isRewardAdAvailable()) {
        		ui.decoratedLabel.label.setColor(lightColor);
        	}else {
	        	ui.decoratedLabel.label.setColor(grayColor);
            }
        }
        
        /**
         * Loads the "orderItem" layout into this group, then looks up its named actors.
         */
        public void bindUI() {
    		UiBinder.bind(this, "orderItem");
    		ui.titleLabel = (Label) findActor("adScoreLabel");
    	    ui.subtitleLabel = (Label) findActor("scoreLabel");
    	    ui.valueLabel = (Label) findActor("timeLabel");
    	    ui.topGroup = (Group) findActor("adScoreGroup");
    	    ui.bottomGroup = (Group) findActor("dialogureGroup");
    	    ui.contentGroup = (Group) findActor("hardTag");
    	    ui.buttonGroup = (Group) findActor("imageGroup");
    	    ui.closeGroup = (Group) findActor("scoreGroup");
    	    ui.decoratedLabel = (DecoratedLabel) findActor("watchAd");
    	    ui.iconImage = (Image) findActor("bg");
    	    ui.bgImage = (Image) findActor("dialogureImage");
    	    ui.badgeImage = (Image) findActor("headImg");
    	    ui.confirmButton = (ButtonActor) findActor("play");
        }

        /**
         * Adds 60 seconds to the order and updates the time label; 90 seconds becomes 150 and is
         * formatted from 150000 ms.
         */
        public void doubleTime() {
        	order.params.seconds += 60;
        	ui.valueLabel.setText(StringUtils2.formatMinutesSeconds(order.params.seconds*1000));
        }
        
	    /**
	     * Fills the card from its order; an ad order shows the watch-ad label and ad score group,
	     * and any other order shows the play button and plain score group.
	     */
	    public void initUI() {
	    	ui.badgeImage.setDrawable(ActorUtil.getDrawable("restaurant/head" + order.params.modeName));
	    	ui.valueLabel.setText(StringUtils2.formatMinutesSeconds(order.params.seconds*1000));
	        ui.subtitleLabel.setText(order.params.displayName);
	        ui.titleLabel.setText(order.params.displayName);
	        setOrderImages();
	        if(order.params.needsAd) {
	        	ui.decoratedLabel.setVisible(true);
	        	ui.confirmButton.setVisible(false);
	            ui.topGroup.setVisible(true);
	            ui.closeGroup.setVisible(false);
	        }else {
	        	ui.decoratedLabel.setVisible(false);
	        	ui.confirmButton.setVisible(true);
	            ui.topGroup.setVisible(false);
	            ui.closeGroup.setVisible(true);
	        }
	        
	        //添加难度标志保留
	        if(order.levelData.orders.size()>=3) {
	        	// Orders with three or more dishes show the hard tag and tint the card background
	        	// with hardColor; with fewer dishes both are left as bound.
	        	ui.contentGroup.setVisible(true);
	        	ui.iconImage.setColor(hardColor);
	        }
	    }

		/**
		 * Builds one dish tile per level data entry and lines them up in a row with 15 spacing
		 * inside the image group.
		 */
		public void setOrderImages() {
	        List<DishItem> dishItems = new ArrayList<>();
            for (BaseLevelDataDefinition goods : order.levelData.orders) {
            	DishItem dishItem = new DishItem(goods.getImage());
            	dishItems.add(dishItem);
			}
            
            Group itemGroup = new Group();
			ActorLayout.layoutHorizontal(itemGroup, 15, 0, dishItems.toArray(new Actor[0]));
			ui.buttonGroup.addActor(itemGroup);
	    }
	    
	    /**
	     * Shows one of five mood images in the card's bubble, then schedules the next bubble, so
	     * bubbles repeat for as long as the card's actions run.
	     */
	    public void showDialog() {
	    	Array<String> moods = new Array<String>();
	    	moods.add("restaurant/mood1");
	    	moods.add("restaurant/mood2");
	    	moods.add("restaurant/mood3");
	    	moods.add("restaurant/mood4");
	    	moods.add("restaurant/mood5");
	    	
	    	String mood = moods.random();
	    	ui.bgImage.setDrawable(ActorUtil.getDrawable(mood));
	    	
	    	// show1 is how long the bubble stays up; show2 is an extra pause after it hides,
	    	// before initDialog adds its own delay.
	    	float show1 = MathUtils.random(2f,5f);
	    	float show2 = MathUtils.random(5f,10f);
	    	
	    	// Pops the bubble in over 0.2 s, holds it, shrinks it out over 0.3 s, waits show2,
	    	// then calls initDialog again.
	    	ui.bottomGroup.addAction(Actions.sequence(
			    		Actions.scaleTo(0, 0, .1f, Interpolation.pow3In),
			    		Actions.alpha(0), 
			    		Actions.visible(true), 
			    		Actions.parallel(
			    				Actions.scaleTo(1, 1, .2f, Interpolation.pow3Out),
			    				Actions.alpha(1,.2f,Interpolation.pow3Out)
			    		),
			    		Actions.delay(show1),
			    		Actions.parallel(
			    				Actions.scaleTo(0, 0, .3f, Interpolation.pow3In),
			    				Actions.alpha(0,.3f,Interpolation.pow3In)
			    		),
			    		Actions.delay(show2),
			    		Actions.run(new Runnable() {
							@Override
							public void run() {
								initDialog();
							}
			    		})
	    			)
	    	);
	    }
    }

    /**
     * A single dish tile from the "dishItem" layout with one image fitted inside its image group.
     */
    public class DishItem extends Group{
    	public GroupHolder ui = new GroupHolder();
    	public String imageName;
    	
    	public DishItem(String imageName) {
    		this.imageName = imageName;
    		bindUI();
    		initUI();
    	}

		public void bindUI() {
    		UiBinder.bind(this, "dishItem");
    		ui.group = (Group) findActor("imageGroup");
		}

		/**
		 * Scales the image to fit the group while keeping its aspect ratio, then centers it; a 200
		 * by 100 image in an 80 by 80 group becomes 80 by 40.
		 */
		public void initUI() {
			Actor actor = ActorFactory.createImage(imageName);
			Vector2 v2 = Scaling.fit.apply(actor.getWidth(), actor.getHeight(), ui.group.getWidth(), ui.group.getHeight());
			actor.setSize(v2.x, v2.y);
			ui.group.addActor(actor);
			ActorUtil.centerInParent(actor);
		}
    }
}
