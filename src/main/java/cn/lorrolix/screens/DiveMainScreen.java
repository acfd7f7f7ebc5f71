/*
 * Main dive screen. It reads the player's DiveInfo from DiveBridge and shows the current sea, the
 * boat for the current boat level and the oxygen level. From here the player can upgrade oxygen,
 * pick a boat, buy dive cash or start a dive. The fields diveInfo, o2Level and diveModel are
 * filled in initProperties and read by the refresh methods that initScreenUIs and the listeners
 * call, so initProperties has to run first. A dive begins by passing diveModel, whose version
 * holds the dive time in seconds, to DiveDivingScreen, either for 200 dive cash or after a
 * rewarded ad that adds 5 seconds.
 */
package cn.lorrolix.screens;

import cn.lorrolix.bmob.entity.DiveInfo;
import cn.lorrolix.dive.entity.O2Level;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import callee.CalleeHandler;

import java.util.List;

import model.Metadata;
import model.Record;
import model.Section;

import dive.BoatRepository;
import dive.DiveBridge;
import dive.SeaRepository;

import topbag.DiveCashItem;
import topbag.DivePrestigeItem;
import topbag.TopBagItem;

import app.util2.ActorLayout;

import app.ui.SpineActor;

import app.ui2.DiveMainScreenUi;
import config.GameConfig;

import app.dialog.BuyDiveCashDialog;
import app.dialog.DiveBoatDialog;
import app.dialog.SeaUnlockDialog;

import app.event.EventUi;

import app.guide.UiLoader;

import app.game.DataSubmitter;
import app.game.GameUserStore;

import app.util.ActorUtil;
import app.util.AudioManager;

import prefs.PrefsUtil;

/**
 * 潜水主界面
 */
public class DiveMainScreen extends VScreen {

    /** 观看广告次数的统计Code */
    public final static String CODE="watch_ad_to_dive";
    public DiveMainScreenUi ui = new DiveMainScreenUi();

    /**
     * Holds the dive time in seconds in version; it is shown in timeLabel and handed to
     * DiveDivingScreen under the key "diveModel".
     */
    public Section diveModel;
    public DiveInfo diveInfo;
    /**
     * Oxygen level matching diveInfo's O2 level; its price is the cost of the next upgrade and its
     * duration is the base dive time.
     */
    public O2Level o2Level;
    public TopBagItem myDiveCashItem;
    public TopBagItem myDivePrestigeItem;
    public Group itemsGroup;
    /**
     * Rewarded-ad dives left today, derived in initProperties from today's count under CODE.
     */
    public int hasAdTimes;

    /**
     * Reloads diveInfo before the refreshes because refreshBoat and refreshSea read the cached
     * field. Used when the boat dialog closes or a boat is selected.
     */
    private void refreshBeatAndSea() {
        diveInfo = DiveBridge.getInstance().getDiveInfo();
        refreshTopBag();
        refreshBoat();
        refreshSea();

    }

    public DiveMainScreen(VGame game) {
        super(game);
    }

    @Override
    public void initProperties() {
        diveInfo = DiveBridge.getInstance().getDiveInfo();
        o2Level=O2Level.getByLevel(diveInfo.getO2Level());

        //默认选中的潜水models
        Section model = new Section();
        // This local o2Level shadows the field, but both are looked up from the same O2 level. Its
        // duration becomes the starting dive time.
        O2Level o2Level = O2Level.getByLevel(DiveBridge.getInstance().getDiveInfo().getO2Level());
        model.version=o2Level.duration;
        diveModel = model;

        // Five ad dives per day, clamped at 0. For example, 3 views today gives 2, and 7 views
        // gives -2, which becomes 0.
        hasAdTimes = 5 - GameUserStore.getInstance().getTodayCount(CODE);
        if(hasAdTimes<0) {
            hasAdTimes=0;
        }

        GameConfig.currentModule = "dive";
    }

    @Override
    public void initAudios() {
        AudioManager.playMusic("music.dive.bg2");
    }

    /**
     * Builds the dive cash and prestige items and lays them out side by side in itemsGroup. The
     * group passes touches only to its children and is centered inside the UI's item group.
     */
    private void initMyTopBag() {
        myDiveCashItem = new DiveCashItem(true);
        myDivePrestigeItem = new DivePrestigeItem();

        itemsGroup = new Group();
        itemsGroup.setTouchable(Touchable.childrenOnly);
        ActorLayout.layoutHorizontal(itemsGroup,20,50,myDiveCashItem, myDivePrestigeItem);
        ui.itemGroup.addActor(itemsGroup);
        ActorUtil.centerInParent(itemsGroup);
        // The "+" opens the dive cash offers; the cached diveInfo is reloaded when they close.
        myDiveCashItem.setCloseDialogCallback(new Runnable() {
            @Override
            public void run() {
                refreshTopBag();
                diveInfo = DiveBridge.getInstance().getDiveInfo();
            }
        });
    }

    @Override
    public void initScreenUIs() {
        super.bindUI("ui/screen/dive_main_screen.xml");
        UiLoader.preloadGroup("actors");
        // Actors are bound before the refresh calls below, since those write into ui's labels,
        // images and groups.
        ui.bindActors(stage.getRoot());

        refreshSea();
        refreshBoat();
        refreshO2Info();

        initMyTopBag();

        // This label mirrors the fixed 200 dive cash that the start button charges.
        ui.priceLabel.setText("x200");
        // The ad button shows only when a rewarded ad can be played and today's ad dives are not
        // used up.
        ui.watchAdButton.setVisible(PrefsUtil.isRewardAdAvailable() && hasAdTimes > 0);

        postProcessUI();
        checkSeaUnlocked();

        super.setShowBannerBg(!PrefsUtil.isAdsRemoved());
        PrefsUtil.setBannerVisible(!PrefsUtil.isAdsRemoved());

    }

    /**
     * 看下海多少等级，然后开通对应等级的海底
     */
    private void checkSeaUnlocked() {
        // Compares the dive prestige with each sea's length threshold to find the highest sea it
        // reaches.
        int prestige =  GameUserStore.getInstance().getDivePrestige();
        List<Record> seas = SeaRepository.getInstance().seas;
        //得到从高往低数,第一个满足条件的海域
        int unlockedSeaLevel = 0;
        // Walks the seas from the last entry down to index 1 and stops at the first whose length
        // is not above the prestige, taking its position. If none qualifies, unlockedSeaLevel
        // stays 0.
        for (int i = seas.size() - 1; i > 0; i--) {
            Record sea= seas.get(i);
            if (prestige >= sea.length) {
                unlockedSeaLevel = sea.position;
                break;
            }
        }
        // The last announced unlock level is kept in the DiveBridge preferences, defaulting to 1.
        // Only a higher computed level is saved and announced, so a level already stored does not
        // open the dialog again.
        final int oSeaLevel=PrefsUtil.getInteger((Preferences) DiveBridge.getInstance().delegate,"unlockedSeaLevel", 1);
        if (unlockedSeaLevel > oSeaLevel) {
            PrefsUtil.putInteger((Preferences) DiveBridge.getInstance().delegate,"unlockedSeaLevel", unlockedSeaLevel, true);
            final Record sea = SeaRepository.getInstance().findSea(unlockedSeaLevel);
            SeaUnlockDialog dialog = new SeaUnlockDialog(sea.key);
            ((SeaUnlockDialog) dialog.build(stage)).callback = new Runnable() {
                @Override
                public void run() {
                    switchSea(sea.position);
                }
            };
        }
    }

    private void postProcessUI() {
        ActorUtil.alignToStage(ui.topGroup, stage, Align.top);
        ActorUtil.alignToStage(ui.chooseButton, getStage(), Align.right | Align.top);
    }

    /**
     * The null checks let this run before initMyTopBag has created the items.
     */
    public void refreshTopBag() {
        if(myDiveCashItem!=null){
            myDiveCashItem.refresh();
        }
        if(myDivePrestigeItem!=null){
            myDivePrestigeItem.refresh();
        }
    }

    /**
     * Picks the boat whose rank equals the current boat level. A match has to exist, because its
     * tag is read for the spine skin below.
     */
    private void refreshBoat() {
        int currBoatLevel = diveInfo.getCurrBoatLevel();
        //得到boat的皮肤
        Metadata boatSkin=null;
        for (Metadata boat : BoatRepository.getInstance().boats) {
            if (boat.rank == currBoatLevel) {
                boatSkin=boat;
                break;
            }
        }

        //加入舞台
        SpineActor actor = new SpineActor("dive/boat");
        actor.setSkin(boatSkin.tag);
        actor.setAnimationByName("idle", true);
        // Old children are cleared first so repeated refreshes show one boat. The new boat sits at
        // the group's horizontal center and bottom edge.
        ui.boatGroup.clearChildren();
        ui.boatGroup.addActor(actor);
        actor.setPosition(ui.boatGroup.getWidth() / 2, 0);
    }

    private void refreshO2Info() {
        ui.o2Label.setText("Lv." + o2Level.level);
        ui.upgradePriceLabel.setText("x" + o2Level.price);
        ui.timeLabel.setText(diveModel.version + "s");
    }

    private void refreshSea() {
        int currSeaLevel = diveInfo.getCurrSeaLevel();
        // The sea for the current level is looked up by findSea, and its key names the drawable
        // shown as background.
        Record sea = SeaRepository.getInstance().findSea(currSeaLevel);
        ui.seaImage.setDrawable(ActorUtil.getDrawable(sea.key));
    }

    @Override
    public void bindListeners() {
        ui.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                CalleeHandler.pushScreen(new VMap<String, Object>().set("page", 0));
            }
        });
        ui.chooseButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                DiveBoatDialog dialog = (DiveBoatDialog) new DiveBoatDialog().build(getStage());
                dialog.closeCallback = new Runnable() {
                    @Override
                    public void run() {
                        // Closing the dialog and selecting a boat both reload diveInfo and redraw
                        // the top bag, boat and sea.
                        refreshBeatAndSea();
                    }
                };
                dialog.onSelected = new Runnable() {
                    @Override
                    public void run() {
                        refreshBeatAndSea();
                    }
                };
            }
        });

        //氧气升级
        ui.upgradeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // The upgrade needs cash of at least the current level's price; with less, the
                // buy-cash dialog opens instead.
                long cash=diveInfo.getDiveCash();
                if(cash>=o2Level.price){
                    updateO2Level();
                }else {
                   showBuyDiveCashDialog();
                }
            }
        });

        ui.rankImage.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                CalleeHandler.goPageIndex(4);
            }
        });
        ui.watchAdButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // The Runnable given here grants the reward. It hides the button, counts the view,
                // adds 5 seconds to the dive, blocks touches for 1 second, then starts the dive
                // with the extended diveModel without spending dive cash.
                EventUi.showAdOrFallback(getStage(), new Runnable() {
                    @Override
                    public void run() {
                        ui.watchAdButton.setVisible(false);
                        GameUserStore.getInstance().addTodayCount(CODE, 1);
                        diveModel.version += 5;
                        refreshO2Info();
                        // Touch stays off during the delay so no other button can fire before the
                        // screen switch.
                        setCanTouch(false);
                        stage.addAction(Actions.delay(1, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                setCanTouch(true);
                                Section model = diveModel;
                                GameHolder.get().goScreen(DiveDivingScreen.class,new VMap().set("diveModel",model));
                            }
                        })));
                    }
                }, null);
            }
        });
        ui.startButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                long diveCash=diveInfo.getDiveCash();
                // Starting costs 200 dive cash, spent through DiveBridge before the screen
                // changes. With, for example, 150 cash, the buy dialog opens instead.
                if(diveCash>=200L){
                    DiveBridge.getInstance().spendDiveCash(200L);
                    refreshTopBag();
                    Section model = diveModel;
                    GameHolder.get().goScreen(DiveDivingScreen.class,new VMap().set("diveModel",model));
                }else {
                    showBuyDiveCashDialog();
                }
            }
        });
    }

    /**
     * Raises the oxygen level by one, deducts the old level's price from diveInfo, saves it and
     * submits the daily info. diveModel.version first moves by the duration difference, so if
     * level 3 lasted 30 s and level 4 lasts 40 s it goes from 30 to 40, and the refreshed label
     * shows that value. Afterwards it is set to the new level's plain duration.
     */
    private void updateO2Level() {
        int oDuration=o2Level.duration;
        int currO2Level = o2Level.level + 1;
        diveInfo.setO2Level(currO2Level);
        diveInfo.setDiveCash(diveInfo.getDiveCash() - o2Level.price);
        o2Level = O2Level.getByLevel(currO2Level);
        diveModel.version += o2Level.duration-oDuration;
        DiveBridge.getInstance().saveDiveInfo(diveInfo);
        DataSubmitter.submitDailyInfo2();
        refreshO2Info();
        refreshTopBag();
        diveModel.version=o2Level.duration;
    }

    /**
     * Saves the new current sea level through DiveBridge and redraws the sea image from it.
     */
    private void switchSea(int seaLevel) {
        diveInfo.setCurrSeaLevel(seaLevel);
        DiveBridge.getInstance().saveDiveInfo(diveInfo);
        refreshSea();
    }

    /**
     * When the dialog closes, the top bag is refreshed and diveInfo is reloaded so the cash checks
     * in the listeners see any purchase.
     */
    private void showBuyDiveCashDialog() {
        BuyDiveCashDialog buyDiveCashDialog = (BuyDiveCashDialog) new BuyDiveCashDialog(true).build(getStage());
        buyDiveCashDialog.setCloseCallback(new Runnable() {
            @Override
            public void run() {
                refreshTopBag();
                diveInfo = DiveBridge.getInstance().getDiveInfo();
            }
        });
    }

}
