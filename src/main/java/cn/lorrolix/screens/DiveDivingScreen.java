/*
 * Runs one timed dive round: the diver is steered sideways by dragging, while obstacles, pickups
 * and two scrolling sea layers move upward past it and speed up over time. A prestige level read
 * at setup picks a speed ratio, obstacle weights and obstacle counts. setContextMap must supply
 * the Section model before the UI is built, because the countdown, progress bar and score all read
 * it. Per-frame work in afterRender runs only after the start countdown sets the model's closed
 * flag, and stops once a fatal hit or time running out sets dirty. Items leaving the screen are
 * queued and replaced one for one below the last item, so the stream never runs dry.
 */
package cn.lorrolix.screens;

import actors.CollectCallback;
import actors.CollectItem;
import actors.CountdownActor;
import actors.CountdownEndAction;
import actors.DangerousItem;
import actors.DangerousItemFour;
import actors.DangerousItemThree;
import actors.DangerousItemTwo;
import actors.DiveItem;
import actors.Diver;
import actors.O2CollectCallback;
import actors.O2CylinderItem;
import actors.ObstacleItem;
import actors.SeaBgActor;
import actors.SeaFrontActor;
import actors.ShieldCallback;
import actors.ShieldItem;

import callee.CalleeHandler;

import cn.lorrolix.dive.entity.ItemType;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import app.ui2.ColorConstants;
import app.ui2.ResultViews;

import config.GameConfig;

import app.dialog.DiveFailDialog;
import app.dialog.DiveHelpDialog;
import app.dialog.DiveNothingSuccessDialog;
import app.dialog.SuccessDialog3;

import dive.DiveBridge;

import app.game.GameUserStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import model.IndexEntry;
import model.Section;

import prefs.PrefsUtil;

import app.ui.ProgressBar;
import app.ui.SpineActor;

import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.Logger;

public class DiveDivingScreen extends VScreen {

    /**
     * Negative because rows are laid out downward: in the first batch, item i starts at
     * DEFAULT_START_Y + i*DEFAULT_STEP, so the third item (i=2) sits near -350 - 1000 = -1350
     * before jitter.
     */
    public static final float DEFAULT_STEP = -500;//间距
    public static final float DEFAULT_MAX_SPEED = 1000;//最大速度
    /**
     * checkCollision adds this value per second to speedY, but only while speedY is still below
     * maxSpeed.
     */
    public static final float DEFAULT_ACCELERATION = 16; //加速度
    public static final float DEFAULT_ACCELERATION_FRONT = 10;  //加速度
    public static final float DEFAULT_ACCELERATION_BG = 5;  //加速度
    public static final String key_diveModel = "diveModel";//进入关卡的参数key
    public static final float DEFAULT_START_Y = -350;//起始位置
    public static final float DEFAULT_START_SPEED = 500;//起始速度
    public static final float DEFAULT_START_SPEED_FRONT = 400;
    public static final float DEFAULT_START_SPEED_BG = 300;

    /**
     * Items move up by speedY*delta each frame.
     */
    public float speedY;
    public float speedFront;
    public float speedBg;
    public float maxSpeed;
    public float acceleration;
    public float accelerationFront;
    public float accelerationBg;
    /**
     * Set per prestige tier in initProperties; it scales the starting speeds, the cap, the
     * accelerations and the sideways drift of items.
     */
    public float ratioSpeed = 1;
    public float start;
    public float step;
    public Diver diver;
    /**
     * Types of every item placed so far, in placement order; createNewItem reads the newest
     * entries to decide whether a pickup is due.
     */
    public List<ItemType> histories=new ArrayList<>();
    public List<DiveItem> items=new ArrayList<>();
    public List<Actor> seaFronts=new ArrayList<>();
    public List<Actor> seaBgs=new ArrayList<>();
    /**
     * Items cannot leave items while the for-each loop in checkCollision iterates, so they are
     * queued here and removed after it.
     */
    public List<DiveItem> needRemoveItems=new ArrayList<>();
    public List<Actor> needRemoveFronts=new ArrayList<>();
    public List<Actor> needRemoveBgs=new ArrayList<>();
    /**
     * Repeating one-second beep during the last five seconds; countDownStarted stops it from being
     * scheduled twice.
     */
    public Timer.Task timeTask;
    public CountdownActor diveCountdown;
    public boolean countDownStarted;
    /**
     * Weights keyed 1 to 4, one per obstacle kind chosen in randomDangerousItem.
     */
    public Map<Integer,Integer> chanceMap=new HashMap<>();
    public int divePrestige;
    /*model*/
    public Section diveModel;
    public ResultViews ui = new ResultViews();
    /**
     * Scratch vectors reused every frame so no new objects are allocated; vec also carries an
     * item's stage centre into checkCollision and outOfStage.
     */
    public Vector2 vec = new Vector2();
    public Vector2 vec2 = new Vector2();
    public Iterator<Actor> iterFront;
    public Iterator<Actor> iterBg;
    public Circle circle=new Circle();
    public Circle circle2=new Circle();

    public DiveDivingScreen(VGame game){
        super(game);
    }
    @Override
    public void initProperties() {
        // Reset first because the same screen object can be set up again for another round.
        ratioSpeed=1;
        divePrestige= GameUserStore.getInstance().getDivePrestige();
        chanceMap.clear();
        // Higher prestige gives more speed and more obstacle kinds. Prestige 8, for example, gives
        // ratio 0.8 and weights 40/25/25, so kind 1 is picked about 40 times in 90. Above 20 the
        // ratio stays 1 and all four kinds weigh 25.
        if (divePrestige<=3){
            ratioSpeed=0.7f;
            chanceMap.put(1,50);
            chanceMap.put(3,25);
        }
        else if (divePrestige<=6){
            ratioSpeed=0.75f;
            chanceMap.put(1,50);
            chanceMap.put(3,30);
        }
        else if (divePrestige<=10){
            ratioSpeed=0.8f;
            chanceMap.put(1,40);
            chanceMap.put(2,25);
            chanceMap.put(3,25);
        }
        else if (divePrestige<=15){
            ratioSpeed=0.85f;
            chanceMap.put(1,40);
            chanceMap.put(2,25);
            chanceMap.put(3,25);
        }
        else if (divePrestige<=20){
            ratioSpeed=0.9f;
            chanceMap.put(1,40);
            chanceMap.put(2,25);
            chanceMap.put(3,25);
        }
        else {
            chanceMap.put(1,25);
            chanceMap.put(2,25);
            chanceMap.put(3,25);
            chanceMap.put(4,25);
        }

        // At prestige 5, for example, speedY starts at 500*0.75 = 375 and maxSpeed is 750.
        speedY= DEFAULT_START_SPEED*ratioSpeed;
        speedFront=DEFAULT_START_SPEED_FRONT*ratioSpeed;
        speedBg=DEFAULT_START_SPEED_BG*ratioSpeed;
        maxSpeed=DEFAULT_MAX_SPEED*ratioSpeed;
        acceleration=DEFAULT_ACCELERATION*ratioSpeed;
        accelerationFront=DEFAULT_ACCELERATION_FRONT*ratioSpeed;
        accelerationBg=DEFAULT_ACCELERATION_BG*ratioSpeed;
        start=DEFAULT_START_Y;
        step=DEFAULT_STEP;
        // Cleared so a new round keeps no actors or history from the last one.
        histories.clear();
        items.clear();
        seaBgs.clear();
        seaFronts.clear();
        needRemoveItems.clear();
        // Also resets countDownStarted, so beeps from an earlier round cannot carry over.
        cancelTimeTask();
        GameConfig.currentModule = "dive";
    }
    private void cancelTimeTask(){
        // Cleared even when no task exists, so the next time five seconds remain the beep is
        // scheduled again.
        countDownStarted=false;
        if (timeTask!=null){
            timeTask.cancel();
            timeTask=null;
        }
    }
    @Override
    public void initAudios() {
        AudioManager.playMusic("music.dive.bg1");
    }

    @Override
    public void initScreenUIs() {
        // Order matters: the layout must be bound and its actors collected before postProcessUI
        // sizes panelGroup, which initDiver and initItems then fill. initCountdown and
        // initProgressBar read diveModel.
        bindUI("ui/screen/dive_diving_screen.xml");
        ui.addActors(getStage().getRoot());
        postProcessUI();
        initDiver();
        initBg();
        initItems();
        initCountdown();
        initProgressBar();
        refreshResultGroup();
        // The banner backdrop and the banner itself are shown only while ads are not removed.
        boolean bannerShow=!PrefsUtil.isAdsRemoved();
        super.setShowBannerBg(bannerShow);
        PrefsUtil.setBannerVisible(!PrefsUtil.isAdsRemoved());
    }

    private void initCountdown() {
        diveCountdown= new CountdownActor(diveModel);
        // Centres the countdown on the stage.
        diveCountdown.setPosition(stage.getWidth()/2-diveCountdown.getWidth()/2,stage.getHeight()/2-diveCountdown.getHeight()/2);
        stage.addActor(diveCountdown);
        // The help dialog appears only until it has been closed once. The flag is saved on close,
        // and the countdown waits for that close.
        if (PrefsUtil.getBoolean((Preferences) DiveBridge.getInstance().delegate,"showHelp",false)){
            startCountdown();
        }else {
            DiveHelpDialog diveHelpDialog=new DiveHelpDialog();
            diveHelpDialog=(DiveHelpDialog) diveHelpDialog.build(stage);
            // 添加关闭回调
            diveHelpDialog.closeCallback = new Runnable() {
                @Override
                public void run() {
                    // 执行关闭后的操作
                    PrefsUtil.putBoolean((Preferences) DiveBridge.getInstance().delegate,"showHelp",true,true);
                    startCountdown();
                }
            };
        }

    }

    /**
     * Builds two batches, each of count obstacles followed by one collect item, so the first list
     * has 2*count+2 items; prestige 5 gives count 2 and six items.
     */
    private void initItems() {
        int count=getRandomCount();
        List<DiveItem> list=new ArrayList<>();
        for (int i = 0; i < count; i++) {
            DiveItem homsterItem = randomDangerousItem();
            list.add(homsterItem);
        }
        CollectItem collectItem=new CollectItem();
        list.add(collectItem);
        for (int i = 0; i < count; i++) {
            DiveItem homsterItem = randomDangerousItem();
            list.add(homsterItem);
        }
        CollectItem collectItem2=new CollectItem();
        list.add(collectItem2);
        for (int i = 0; i < list.size(); i++) {
            DiveItem item = list.get(i);
            // Keeps each item's centre at least 100 from either panel edge; half the width is
            // subtracted at placement so x stays the centre.
            float x = MathUtils.random(100, ui.panelGroup.getWidth() - 100);
            // Each slot gets random jitter of up to 50 either way, so rows do not line up exactly.
            float y=DEFAULT_START_Y+i*DEFAULT_STEP+MathUtils.random(-50,50);
            item.setPosition(x-item.getWidth()/2,y);
            ui.panelGroup.addActor(item);
            items.add(item);
            // histories stays parallel to placement so createNewItem can look back over it.
            histories.add(item.getType());
        }
    }

    /**
     * Number of obstacles between pickups: prestige up to 6 gives 2, up to 10 gives 2 or 3, up to
     * 15 gives 3 or 4, and anything higher keeps 4 or 5. Both ends of MathUtils.random are
     * inclusive.
     */
    private int getRandomCount(){
        int count = MathUtils.random(4, 5);
        if (divePrestige<=6){
            count = 2;
        }
        else if (divePrestige<=10){
            count = MathUtils.random(2, 3);
        }
        else if (divePrestige<=15){
            count = MathUtils.random(3, 4);
        }
        return count;
    }

    /**
     * Stacks three layers of each kind downward: the first at y=0 and each next one a full height
     * below the last, so they tile without gaps. Background variants are picked from 1 to 3.
     */
    private void initBg() {
        for (int i = 0; i < 3; i++) {
            Actor bg = new SeaBgActor(MathUtils.random(1,3));
            float y = 0;
            if (!seaBgs.isEmpty()) {
                y = seaBgs.get(seaBgs.size() - 1).getY() - bg.getHeight();
            }
            bg.setPosition(0, y);
            ui.rowGroup.addActor(bg);
            seaBgs.add(bg);
        }
        for (int i = 0; i < 3; i++) {
            Actor front = new SeaFrontActor();
            float y = 0;
            if (!seaFronts.isEmpty()) {
                y = seaFronts.get(seaFronts.size() - 1).getY() - front.getHeight();
            }
            front.setPosition(0, y);
            ui.iconGroup.addActor(front);
            seaFronts.add(front);
        }
    }

    private void postProcessUI() {
        // The footer is pinned to the stage top, and the play panel hangs below it, filling the
        // remaining height minus the bottom offset.
        ActorUtil.alignToStage(ui.footerGroup,stage, Align.top);
        ui.panelGroup.setY(ui.footerGroup.getY(), Align.top);
        ui.panelGroup.setHeight(stage.getHeight() - ui.footerGroup.getHeight() - GameConfig.bottomOffset);
    }

    private void initDiver() {
        diver = new Diver();
        // The diver is centred on the button group's position inside the play panel.
        diver.setPosition(ui.buttonGroup.getX(), ui.buttonGroup.getY(),Align.center);
        ui.panelGroup.addActor(diver);
    }

    @Override
    public void bindListeners() {
        ui.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // Stops any countdown beeps before leaving the screen.
                cancelTimeTask();
                CalleeHandler.goBack();
            }
        });
        ui.panelGroup.addListener(new ActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // Drags are ignored before the countdown ends and after the round has ended.
                if (!diveModel.closed||diveModel.dirty){
                    return;
                }
                //移动
                diver.moveBy(deltaX*2, 0);
                // Applied after every move so the diver never leaves the panel.
                clamp();
            }
        });
    }

    @Override
    public void afterRender(float delta) {
        // Same gate as dragging: nothing moves or scores until closed is set, and everything
        // freezes once dirty is set.
        if (!diveModel.closed||diveModel.dirty){
            return;
        }
        refreshTimeProgressBar();
        checkCollision(delta);
        checkFronts(delta);
        checkBgs(delta);
    }

    /**
     * Moves each front layer up by speedFront*delta. Position is read before the move, so the exit
     * test uses last frame's position. A layer whose origin passes the stage top by half its
     * height is dropped and detached, and one replacement is stacked below the last remaining
     * layer.
     */
    private void checkFronts(float delta) {
        boolean createNew = false;
        iterFront = this.seaFronts.iterator();
        while (iterFront.hasNext()) {
            Actor front = iterFront.next();
            vec = front.localToStageCoordinates(vec.set(0,0));
            //移动
            front.moveBy(0,speedFront*delta);
            if (vec.y > stage.getHeight() + front.getHeight()/2){
                iterFront.remove();
                front.remove();
                createNew = true;
            }
        }
        if (needRemoveFronts.size()>0){
            for (Actor front:needRemoveFronts){
                this.seaFronts.remove(front);
            }
            needRemoveFronts.clear();
        }
        if (createNew){
            createNewSeaFront();
        }
        // Speed grows linearly; after 10 seconds it is 100 higher.
        speedFront=speedFront+DEFAULT_ACCELERATION_FRONT*delta;
    }

    /**
     * Same recycling as checkFronts, but a background layer is dropped once its origin is 10 above
     * the stage top.
     */
    private void checkBgs(float delta) {
        boolean createNew = false;
        iterBg = this.seaBgs.iterator();
        while (iterBg.hasNext()) {
            Actor bg = iterBg.next();
            vec = bg.localToStageCoordinates(vec.set(0,0));
            //移动
            bg.moveBy(0,speedBg*delta);
            if (vec.y > stage.getHeight() + 10){
                iterBg.remove();
                bg.remove();
                createNew = true;
            }
        }
        if (needRemoveBgs.size()>0){
            for (Actor bg:needRemoveBgs){
                this.seaBgs.remove(bg);
            }
            needRemoveBgs.clear();
        }
        if (createNew){
            createNewSeaBg();
        }
        // Slower growth than the front layer, so the two layers drift apart in speed over time.
        speedBg=speedBg+DEFAULT_ACCELERATION_BG*delta;
    }

    private void clamp() {
        //clamp
        if (diver.getX() < 0) {
            diver.setX(0);
        }
        if (diver.getX(Align.right) > ui.panelGroup.getWidth()) {
            // Align.right puts the diver's right side exactly on the panel width.
            diver.setX(ui.panelGroup.getWidth(), Align.right);
        }
    }
    private ObstacleItem randomDangerousItem(){
        // Weighted pick from chanceMap; the default case covers any other key.
        int key=CalleeHandler.pickRandomKey(chanceMap);
        switch (key){
            case 1:
                return new DangerousItem();
            case 2:
                return new DangerousItemTwo();
            case 3:
                return new DangerousItemThree();
            case 4:
                return new DangerousItemFour();
            default:
                return new DangerousItem();
        }
    }
    /**
     * For each item, its centre is converted to stage coordinates and tested against the diver. A
     * fatal hit sets dirty, plays the fail animation and opens the failure dialog when it ends;
     * break stops moving the remaining items that frame.
     */
    private void checkCollision(float delta) {
        for (DiveItem item:items){
            vec = item.localToStageCoordinates(vec.set(item.getWidth()/2,item.getHeight()/2));
            if (!checkCollision(item,vec)){
                float x=0;
                //大于开始，小于边界，才横向移动
                if (vec.y>200&&vec.y<stage.getHeight()){
                    // With a speedFactor of 100, delta 0.016 and ratio 0.8, for example, the item
                    // shifts 1.28 sideways this frame.
                    x=item.speedFactor*delta*ratioSpeed;
                }
                item.moveBy(x,speedY*delta);
                //超出屏幕，删除
                if (outOfStage(vec,item)){
                    item.remove();
                    needRemoveItems.add(item);
                }
            }
            else {
                AudioManager.playSound("dive/sound.hit.dangrous");
                diveModel.dirty=true;
                ((SpineActor) diver.handler.spine).setAnimationByNameWithCallback("fail",false,new Runnable() {
                    @Override
                    public void run() {
                        showFailureDialog();
                    }
                });
                break;
            }
        }
        // Removal happens first, then one new item per removed item, each placed below whatever is
        // now last in items.
        if (needRemoveItems.size()>0){
            for (DiveItem item:needRemoveItems){
                items.remove(item);
                createNewItem();
            }
            needRemoveItems.clear();
        }
        // The cap is checked before adding, so speedY can pass maxSpeed by at most one frame's
        // increase.
        if (speedY<maxSpeed){
            speedY=speedY+delta*DEFAULT_ACCELERATION;
        }
    }

    private void showFailureDialog() {
        // Beeps are cancelled before the dialog so they do not continue over it.
        AudioManager.playSound("common/sound.game.failed");
        cancelTimeTask();
        DiveFailDialog diveFailDialog=new DiveFailDialog(diveModel);
        diveFailDialog=(DiveFailDialog) diveFailDialog.build(getStage());
    }

    /**
     * Looks back over the newest count entries of histories. If any of them is a pickup, or the
     * look-back reaches index 0, an obstacle is placed. Otherwise a pickup is picked with weights
     * 80 collect, 10 O2, 10 shield. With count 3 and three obstacles in a row, for example, a
     * pickup follows, so pickups are at least count obstacles apart.
     */
    private void createNewItem() {
        Logger.info("createNewObject() - items.size="+items.size());
        // With no items left there is no last position to place after, so nothing is created.
        if (items.size()>0){
            Actor lastItem=items.get(items.size()-1);
            int count=getRandomCount();
            DiveItem item=null;
            boolean isSpecial=false;
            for (int i=0;i<count;i++){
                int index=histories.size()-1-i;
                if (index>0){
                    ItemType itemType=histories.get(index);
                    if (itemType==ItemType.o2Cylinder||itemType==ItemType.shield||itemType==ItemType.collect){
                        isSpecial=true;
                        break;
                    }
                }
                else {
                    isSpecial=true;
                    break;
                }
            }
            if (isSpecial==false){
                Map<ItemType,Integer> map=new HashMap<>();
                map.put(ItemType.collect,80);
                map.put(ItemType.o2Cylinder,10);
                map.put(ItemType.shield,10);
                ItemType type=CalleeHandler.pickRandomKey(map);
                if (type==ItemType.o2Cylinder){
                    item=new O2CylinderItem();
                }else if (type==ItemType.shield){
                    item=new ShieldItem();
                }else {
                    item=new CollectItem();
                }
            }
            else {
                //障碍物
                item = randomDangerousItem();
            }
            float x = MathUtils.random(100, ui.panelGroup.getWidth() - 100);
            //微调位置
            float y=lastItem.getY()+DEFAULT_STEP+MathUtils.random(-50,50);
            item.setPosition(x-item.getWidth()/2,y);
            ui.panelGroup.addActor(item);
            items.add(item);
            histories.add(item.getType());
        }
    }
    /**
     * Treats the item and the diver as circles, each with radius half its width, centred on their
     * stage centres. It returns true only for an obstacle hit while diver.active is false. Pickups
     * and hits on an active diver return false, so the item is still moved that frame and then
     * removed after the loop.
     */
    private boolean checkCollision(DiveItem item,Vector2 vec){
        vec2 = diver.localToStageCoordinates(vec2.set(diver.getWidth()/2,diver.getHeight()/2));
        circle.set(vec.x,vec.y,item.getWidth()/2);
        circle2.set(vec2.x,vec2.y,diver.getWidth()/2);
        if (circle.overlaps(circle2)){
            if (item instanceof CollectItem){
                collect((CollectItem) item,vec);
            }
            else if (item instanceof O2CylinderItem){
                increaseO2((O2CylinderItem) item,vec);
            }
            else if (item instanceof ShieldItem){
                wearShield((ShieldItem) item,vec);
            }
            else if (item instanceof ObstacleItem){
                // without a shield the hit ends the dive
                if (!diver.active){
                    destroy((ObstacleItem) item,vec);
                    return true;
                }
                // When diver.active is set, the obstacle still shatters and is removed, but the
                // dive goes on.
                destroy((ObstacleItem) item,vec);
            }
        }
        return false;
    }

    private void destroy(ObstacleItem obstacleItem, Vector2 vec) {
        // The obstacle is only queued here; checkCollision removes it after its loop and adds a
        // replacement.
        AudioManager.playSound("dive/sound.shield");
        obstacleItem.shatter();
        needRemoveItems.add(obstacleItem);
    }

    private void collect(CollectItem collectItem,Vector2 vec) {
        AudioManager.playSound("dive/sound.hit.box");
        // The pickup calls activate only when the diver is not already active.
        if (!diver.active){
            diver.activate();
        }
        collectItem.visual.spine.setAnimationByNameWithCallback("collect",false, new CollectCallback(collectItem));
        needRemoveItems.add(collectItem);
        long timestamp=System.currentTimeMillis();
        // Each entry scores whole elapsed seconds times 10: a pickup 23.7 seconds after the start
        // is worth 23*10 = 230.
        diveModel.entries.add(new IndexEntry(timestamp,(int) ((timestamp-diveModel.timestamp)/1000)*10));
        // The shown score is the number of entries, not their sum.
        refreshResultGroup();
    }

    private void increaseO2(O2CylinderItem o2CylinderItem, Vector2 vec) {
        AudioManager.playSound("dive/sound.hit.o2");
        if (!diver.active){
            diver.activate();
        }
        ((SpineActor) o2CylinderItem.visual.spine).setAnimationByNameWithCallback("collect",false, new O2CollectCallback(o2CylinderItem));
        needRemoveItems.add(o2CylinderItem);
        // Adds five seconds to the time budget. With a budget of 30 and 12 seconds elapsed, 18
        // seconds remain, and the pickup raises that to 23; the bar's value is raised to match.
        diveModel.version+=5;
        ui.spineSlot.value=diveModel.version;
        refreshTimeProgressBar();
    }
    private void wearShield(ShieldItem shieldItem, Vector2 vec) {
        AudioManager.playSound("dive/sound.hit.shield");
        // Sets active directly, starts a ten-second shield timer with its bar shown empty, and
        // loops the shield animation.
        diver.active=true;
        diver.shieldStartTime=System.currentTimeMillis();
        diver.shieldSeconds=10;
        ProgressBar shieldBar=(ProgressBar) diver.handler.shieldBar;
        shieldBar.setVisible(true);
        shieldBar.value=10;
        shieldBar.setPercent(0);
        shieldBar.color=ColorConstants.shieldColor;
        ((SpineActor) diver.handler.spine).setAnimationByName("shield",true);
        shieldItem.visual.spine.setAnimationByNameWithCallback("collect",false, new ShieldCallback(shieldItem));
        needRemoveItems.add(shieldItem);
    }

    private void createNewSeaBg() {
        // Same stacking rule as initBg: the new layer goes one full height below the last in the
        // list, or at 0 if the list is empty.
        Actor bg = new SeaBgActor(MathUtils.random(1,3));
        float y = 0;
        if (!seaBgs.isEmpty()) {
            y = seaBgs.get(seaBgs.size() - 1).getY() - bg.getHeight();
        }
        bg.setPosition(0, y);
        ui.rowGroup.addActor(bg);
        seaBgs.add(bg);
    }

    private void createNewSeaFront() {
        Actor front = new SeaFrontActor();
        float y = 0;
        if (!seaFronts.isEmpty()) {
            y = seaFronts.get(seaFronts.size() - 1).getY() - front.getHeight();
        }
        front.setPosition(0, y);
        ui.iconGroup.addActor(front);
        seaFronts.add(front);
    }

    /**
     * Checks the point passed in: true once it is more than the actor's height above the stage
     * top, or more than its width beyond either side. The bottom is not tested because items start
     * below and rise.
     */
    private boolean outOfStage(Vector2 vec, Actor actor) {
        if (vec.y > stage.getHeight() + actor.getHeight()) {
            return true;
        }
        if (vec.x < -actor.getWidth() || vec.x > stage.getWidth() + actor.getWidth()) {
            return true;
        }

        return false;
    }
    private void startCountdown(){
        // Three counts, each a 0.8 s pause, an image change and a quick pop to 1.5 scale and back,
        // then a fade and shrink. The end action sets closed and the start timestamp, which both
        // unlock afterRender and zero the timer and scores, before the actor is removed.
        diveCountdown.addAction(Actions.sequence(Actions.delay(0.8f),
                diveCountdown.countAction("dive/countdown2"),
                Actions.scaleTo(1.5f,1.5f,0.1f),diveCountdown.popAction(), Actions.scaleTo(1f,1f,0.1f),
                Actions.delay(0.8f),diveCountdown.countAction("dive/countdown1"),
                Actions.scaleTo(1.5f,1.5f,0.1f),diveCountdown.popAction(), Actions.scaleTo(1f,1f,0.1f),
                Actions.delay(0.8f),diveCountdown.countAction("dive/countdownGo"),
                Actions.scaleTo(1.5f,1.5f,0.1f),diveCountdown.popAction(), Actions.scaleTo(1f,1f,0.1f),
                Actions.delay(0.8f),Actions.scaleTo(1.5f,1.5f,0.1f),diveCountdown.popAction(),
                Actions.parallel(Actions.alpha(0,0.1f),Actions.scaleTo(0,0,0.1f)),
                Actions.run(new CountdownEndAction(diveCountdown, new Runnable() {
                    @Override
                    public void run() {
                        diveModel.closed=true;
                        diveModel.timestamp=System.currentTimeMillis();
                        //switch to swimming animation
                        ((SpineActor) diver.handler.spine).setAnimationByName("swim",true);
                    }
                })),Actions.removeActor()));
    }
    private void countDown() {
        // Runs once per tick of timeTask.
        AudioManager.playSound("common/sound.count.down");
    }

    private void refreshTimeProgressBar(){
        // Elapsed time is truncated to whole seconds; remaining = budget minus elapsed. With a
        // budget of 30 and 26 seconds elapsed, 4 remain, so beeping starts; an O2 pickup that
        // lifts remaining above 5 stops it again.
        long timestamp=System.currentTimeMillis();
        int secondNow=(int) ((timestamp-diveModel.timestamp)/1000);
        int secondRemains=diveModel.version-secondNow;
        ui.countLabel.setText(secondRemains+"s");
        ui.spineSlot.setPercent(secondNow);
        if (secondRemains>5&&countDownStarted){
            cancelTimeTask();
        }
        if (secondRemains<=5&&!countDownStarted){
            countDownStarted=true;
            restartTimeTask();
        }
        // At zero, dirty freezes afterRender, so the success dialog opens only once.
        if (secondRemains<=0){
            //暂停
            diveModel.dirty=true;
            showSuccessDialog();
        }
    }

    private void restartTimeTask() {
        timeTask=new Timer.Task() {
            @Override
            public void run() {
                countDown();
            }
        };
        // First beep fires at once, then once per second until cancelled.
        Timer.schedule(timeTask,0,1);
    }

    private void initProgressBar() {
        // The bar and label start from the full budget before the round begins.
        ui.spineSlot.value=diveModel.version;
        ui.spineSlot.setPercent(0);
        ui.countLabel.setText(diveModel.version+"s");
    }
    private void showSuccessDialog() {
        AudioManager.playSound("common/sound.game.success");
        cancelTimeTask();
        // Chooses the dialog by whether anything was collected.
        if (diveModel.entries.size()>0){
            new SuccessDialog3(diveModel).build(getStage());
        }
        else {
            new DiveNothingSuccessDialog(diveModel).build(getStage());
        }
    }

    private void refreshResultGroup() {
        ui.scoreLabel.setText(diveModel.entries.size());
    }
    @Override
    public void setContextMap(Map<String, Object> map) {
        // A null map or a missing key leaves diveModel unchanged; it has to be set before
        // initScreenUIs runs.
        if (map == null) {
            return;
        }
        if (map.containsKey(key_diveModel)) {
            diveModel = VUtil.getObjectValue(map, key_diveModel, null, Section.class);
        }
    }
}
