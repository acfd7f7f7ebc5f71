/*
 * Runs the antique mode of the puzzle game: each step shows a shuffled queue holding one right
 * piece and several wrong pieces, and tapping the right one flies it onto the background image and
 * moves the displayed price. setContextMap supplies the LevelContext, initProperties builds the
 * right and wrong piece lists and starts a repeating reminder timer, and initScreenUIs binds the
 * XML layout, builds the views and calls checkNextStep for the first queue. checkNextStep and
 * showRight then take turns, with currStep counting placed pieces, until every right piece is
 * placed and showSuccess opens the trading dialog. Wrong taps cost a life and can end in the
 * failure dialog, and three right answers in a row, held in model.step, can offer a coin reward.
 */
package cn.lorrolix.screens;

import cn.lorrolix.choosePuzzle.entity.LevelType;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Timer;
import com.lorrolix.common.LorroLix;

import callee.CalleeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.antique.LevelDataBuilder;
import app.dialog.AntiqueFailureDialog;
import app.dialog.AntiqueTradingDialog;
import app.dialog.AntiqueTradingResultDialog;
import app.dialog.SettingsDialog;
import app.game.DataSubmitter;
import app.game.GameUserStore;
import config.GameConfig;
import screenui.PlayMode;
import app.ui2.ScreenUi;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.DisposePool;
import app.util.EffectPlayer;
import app.util.Logger;
import app.util.ActorFactory;

import actor.PolygonPieceActor;

import levelData.AntiqueLevelData;
import levelData.LevelStats;
import levelData.TagInfo;

import puzzle.LevelContext;
import puzzle.PieceFactory;
import puzzle.PuzzlePiece;
import puzzle.SpliceInfo;

import dialogue.DialogueView;

import topbag.CashItem;
import topbag.CoinItem;
import topbag.TopBagItem;

import view.BoosterView2;
import view.ComboRewardView;
import view.InfoView;
import view.LivesView;
import view.PieceItem;

import app.event.EventUi;
import hex.BackgroundImage;
import piece.BasePieceActor;
import piece.HexPieceData;
import b0.PathUtils;
import app.guide.UiLoader;
import layout.LayoutUtil;
import prefs.PrefsUtil;
import app.util2.ActorLayout;

public class AntiqueGameScreen extends VScreen {

    /**
     * Level state shared with every view built here; it is set by setContextMap and must be
     * present before initProperties runs.
     */
    public LevelContext model;
    public AntiqueLevelData levelDefinition;
    public LivesView livesView;

    /**
     * Cursor into wrongPieces, advanced by getWrongPiece and wrapped back to zero so the wrong
     * pieces are reused across steps.
     */
    public int wrongCurrStep;
    public List<PuzzlePiece> wrongPieces;

    public PieceFactory splicer;
    public SpliceInfo spliceInfo;
    public List<PuzzlePiece> rightPieces;

    /**
     * Items in the current step's queue; it is cleared and refilled by pushCurrentStepTiles, and
     * searched by doHint and doRotate.
     */
    public List<PieceItem> queuePieceItems = new ArrayList();

    public Actor promptImage;
    public DialogueView dialogue;
    public InfoView infoView;
    public Actor helpFinger;
    public Actor bgImage;


    /**
     * Reminder state for checkRemind: 0 means the next reminder should point at rotation, 1 means
     * a rotation reminder was just shown.
     */
    public long lastCheckType = 0;
    public Timer.Task checkTask;
    public float taskDelaySeconds = 5f;
    public float taskIntervalSeconds = 10f;
    public int remindIntervalSeconds = 5;
    /**
     * Time of the last player action in epoch milliseconds; checkRemind stays quiet until
     * remindIntervalSeconds have passed since it.
     */
    public long lastTouchTime;
    public BoosterView2 boosterView;
    public ComboRewardView comboRewardView;
    public TopBagItem myCashItem;
    public TopBagItem myCoinItem;

    /**
     * Number of right pieces placed so far, which is also the index of the right piece the current
     * queue offers.
     */
    public int currStep;

    public ScreenUi ui = new ScreenUi();

    /**
     * Context map key under which the LevelContext is passed between screens, for example by
     * doRetry and the edit screen.
     */
    public static final String key_model = "model";
    /**
     * Consecutive right answers needed in model.step before incrCombo offers the combo reward.
     */
    public static final int COMBO_REWARD_TIMES = 3;

    public AntiqueGameScreen(VGame game) {
        super(game);
    }

    /**
     * Called on every tap, hint and rotate so that checkRemind measures idle time from the latest
     * action.
     */
    private void recordTouched() {
        lastTouchTime = System.currentTimeMillis();
    }

    private void checkGuide() {
    }

    /**
     * Runs on the timer thread every taskIntervalSeconds. The gap check turns the 5 second
     * interval into 5000 ms, so with a touch at t=0 a tick at t=4000 ms is skipped and one at
     * t=6000 ms may remind.
     */
    private void checkRemind() {
        long now = System.currentTimeMillis();
        if (now - lastTouchTime < remindIntervalSeconds * 1000) {
            // 间隔太短
            return;
        }
        // On levels with difficulty above 0, an active booster takes the turn: it resets the type
        // to 0 instead of showing a finger, so the next tick points at rotation.
        if (model.levelDefinition.getDifficulty() > 0) {
            // 难度分2段
            if (lastCheckType == 0) {
                // 单时，直接提醒旋转
                remindRotate();
                lastCheckType = 1;
            } else if (boosterView.isBoosterActive()) {
                // 如果有可以提醒使用的工具，则更新type=0，下次提醒旋转
                lastCheckType = 0;
            } else {
                // 提醒旋转
                remindRotate();
                lastCheckType = 1;
            }
        } else {
            // 难度分1段，只检查是否有可以提醒使用的工具
            boosterView.isBoosterActive();
        }
    }

    /**
     * Only hides the finger; its actor stays on the stage so remindRotate can show it again.
     */
    private void hideRemind() {
        if (helpFinger != null && helpFinger.isVisible()) {
            helpFinger.setVisible(false);
        }
    }

    /**
     * Cancels any earlier task first, so re-initialising the screen never leaves two reminder
     * tasks firing.
     */
    private void initCheckTask() {
        if(checkTask!=null){
            checkTask.cancel();
        }
        checkTask = new Timer.Task() {
            @Override
            public void run() {
                checkRemind();
            }
        };
    }

    /** The repeating check task ends with the screen, so it does not run against a left screen. */
    @Override
    public void dispose() {
        if(checkTask!=null){
            checkTask.cancel();
        }
        super.dispose();
    }

    /**
     * The finger actor is loaded and placed only once, at the stage-coordinate centre of the
     * "rotate" actor, or at (0,0) when that actor is missing. Later calls just make it visible
     * again.
     */
    private void remindRotate() {
        if (helpFinger == null) {
            helpFinger = UiLoader.findActor("fingerClick");
            Vector2 pos = new Vector2();
            Actor rotateActor = findActor("rotate");
            if (rotateActor != null) {
                pos = rotateActor.localToStageCoordinates(new Vector2(rotateActor.getWidth() / 2, rotateActor.getHeight() / 2));
            }
            helpFinger.setPosition(pos.x, pos.y);
            stage.addActor(helpFinger);
        } else {
            helpFinger.setVisible(true);
        }
        // Each reminder shows for two seconds and then hides itself.
        helpFinger.addAction(Actions.sequence(Actions.delay(2), Actions.visible(false)));
    }

    @Override
    public void setContextMap(Map<String, Object> contextMap) {
        // A null map, or one without the model key, leaves the current model in place.
        if (contextMap == null) {
            return;
        }
        if (contextMap.containsKey(key_model)) {
            this.model = VUtil.getObjectValue(contextMap, key_model, null, LevelContext.class);
        }
    }

    @Override
    public void initProperties() {
        this.helpFinger = null;
        this.lastCheckType = 0;
        initCheckTask();
        Timer.schedule(checkTask, taskDelaySeconds, taskIntervalSeconds);
        recordTouched();
        GameUserStore.getInstance().setLastPlayMode(LevelType.antique.getType());
        this.splicer = new LevelDataBuilder();
        this.currStep = 0;
        this.wrongCurrStep = 0;
        this.rightPieces = null;
        this.wrongPieces = null;
        // The level definition must be an AntiqueLevelData; initImageBg and updatePrice read its
        // prices, tags and background through this field.
        this.levelDefinition = (AntiqueLevelData) model.levelDefinition;
        // initRightPieces must run first: it creates spliceInfo, and initWrongPieces reads its
        // bottom pieces.
        initRightPieces();
        initWrongPieces();
        PlayMode.current = "antique";
    }

    @Override
    public void initScreenUIs() {
        super.bindUI("ui/screen/antique_game_screen.xml");
        UiLoader.preloadGroup("actors");
        Group root = stage.getRoot();
        ui.levelLabel = (Label) root.findActor("levelLabel");
        ui.bgGroup = (Group) root.findActor("bgGroup");
        ui.boosterGroup = (Group) root.findActor("boosterGroup");
        ui.bottomGroup = (Group) root.findActor("bottomGroup");
        ui.centerGroup = (Group) root.findActor("centerGroup");
        ui.infoGroup = (Group) root.findActor("infoGroup");
        ui.itemsGroup = (Group) root.findActor("itemsGroup");
        ui.lifeGroup = (Group) root.findActor("lifeGroup");
        ui.minimapGroup = (Group) root.findActor("minimapGroup");
        ui.pieceGroup = (Group) root.findActor("pieceGroup");
        Group promptGroup = (Group) root.findActor("promptGroup");
        ui.queueGroup = (Group) root.findActor("queueGroup");
        ui.rewardGroup = (Group) root.findActor("rewardGroup");
        ui.settingGroup = (Group) root.findActor("settingGroup");
        Group shadowGroup = (Group) root.findActor("shadowGroup");
        ui.topGroup = (Group) root.findActor("topGroup");
        Image bg = (Image) root.findActor("bg");
        ui.eye = (Image) root.findActor("eye");
        ui.edit = (ImageButton) root.findActor("edit");
        ui.setting = (ImageButton) root.findActor("setting");

        preInit();

        initCommonUI();
        initDialogue();
        postProcessUI();

        checkNextStep();
        addToDisposePool();
        checkGuide();
        // The banner background and banner are shown only while ads have not been removed.
        this.setShowBannerBg(!PrefsUtil.isAdsRemoved());
        PrefsUtil.setBannerVisible(!PrefsUtil.isAdsRemoved());
    }

    public void preInit() {
        initImageBg();
    }

    /**
     * Builds the label, prompt image, minimap, booster, info, lives, combo reward and top bag
     * views, each added to and usually centred in its layout group.
     */
    public void initCommonUI() {
        initLevelLabel();
        initPromptImage();
        initMinimap();
        initBoosterView();
        initInfoView();
        initLivesView();
        initComboRewardView();
        initMyTopBag();
    }

    /**
     * Centres the background in bgGroup; for a 600-wide group and a 400-wide image, x = 300 - 200
     * = 100. getFlyTo measures piece targets from this actor's position.
     */
    public void initImageBg() {
        bgImage = new BackgroundImage(levelDefinition);
        bgImage.setPosition(ui.bgGroup.getWidth() / 2 - bgImage.getWidth() / 2, ui.bgGroup.getHeight() / 2 - bgImage.getHeight() / 2);
        ui.bgGroup.addActor(bgImage);
    }

    public void initWrongPieces() {
        this.wrongPieces = spliceInfo.bottomPieces;
    }

    private void initRightPieces() {
        spliceInfo = splicer.createSplice(model);
        rightPieces = spliceInfo.topPieces;
    }

    /**
     * The lives view shares the model, and showWrong later reads model.maxStars after loseLife.
     */
    public void initLivesView() {
        livesView = new LivesView(model);
        ui.lifeGroup.addActor(livesView);
        ActorUtil.centerInParent(livesView);
    }

    /**
     * Hint and rotate buttons both count as player activity, so they reset the idle clock and hide
     * any reminder before acting.
     */
    public void initBoosterView() {
        boosterView = new BoosterView2(model);
        ui.boosterGroup.addActor(boosterView);
        ActorUtil.centerInParent(boosterView);

        boosterView.onHint = new Runnable() {
            public void run() {
                recordTouched();
                hideRemind();
                doHint(null);
            }
        };

        boosterView.onRotate = new Runnable() {
            public void run() {
                recordTouched();
                hideRemind();
                doRotate();
            }
        };
        boosterView.onRefresh = new Runnable() {
            public void run() {
                refreshTopBag();
            }
        };
    }

    /**
     * prepare sets the reward view up before any combo; incrCombo shows it later.
     */
    public void initComboRewardView() {
        comboRewardView = new ComboRewardView(model);
        ui.rewardGroup.addActor(comboRewardView);
        ActorUtil.centerInParent(comboRewardView);
        comboRewardView.prepare();

        // A tap only does something while a reward is offered. It dismisses the offer first so it
        // cannot be claimed twice, then asks EventUi for an ad and runs showAddCoin through its
        // Runnable.
        comboRewardView.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if (comboRewardView.rewardReady) {
                    comboRewardView.dismissReward();
                    EventUi.showAdOrFallback(getStage(), new Runnable() {
                        public void run() {
                            showAddCoin();
                        }
                    }, null);
                }
            }
        });
    }

    /**
     * Places the coin and cash items side by side with a 20-unit gap, and refreshes both whenever
     * either item's dialog closes.
     */
    public void initMyTopBag() {
        myCoinItem = new CoinItem(true);
        myCashItem = new CashItem(true);
        Group group = new Group();
        ActorLayout.layoutHorizontal(group, 20, 0, myCoinItem, myCashItem);
        ui.itemsGroup.addActor(group);
        ActorUtil.centerInParent(group);
        myCoinItem.setCloseDialogCallback(new Runnable() {
            public void run() {
                refreshTopBag();
            }
        });
        myCashItem.setCloseDialogCallback(new Runnable() {
            public void run() {
                refreshTopBag();
            }
        });
    }

    /**
     * Null checks allow this to be called from booster callbacks before initMyTopBag has run.
     */
    public void refreshTopBag() {
        if (myCoinItem != null) {
            myCoinItem.refresh();
        }
        if (myCashItem != null) {
            myCashItem.refresh();
        }
    }

    /**
     * The first price is applied after a 1 second delay, once the view is laid out, using step 0
     * and therefore the start price.
     */
    public void initInfoView() {
        infoView = new InfoView(model);
        ui.infoGroup.addActor(infoView);
        ActorUtil.centerInParent(infoView);

        infoView.onSell = new Runnable() {
            public void run() {
                sell();
            }
        };

        updatePrice(1f);
    }

    /**
     * The price lives in the level stats' timeMillis field. At step 0 it becomes startPrice when
     * that is positive; later steps cycle through stepPrices, so with 3 prices step 4 uses index
     * (4-1)%3 = 0. The change is applied after delay seconds, which lets showRight time it to the
     * end of the fly animation.
     */
    private void updatePrice(float delay) {
        long nextPrice = ((LevelStats) model.stage.levelStats).timeMillis;
        if (currStep == 0) {
            if (levelDefinition.startPrice > 0) {
                nextPrice = levelDefinition.startPrice;
            }
        } else {
            if (levelDefinition.stepPrices.size() > 0) {
                int index = (currStep - 1) % levelDefinition.stepPrices.size();
                nextPrice = levelDefinition.stepPrices.get(index);
            }
        }
        final long finalPrice = nextPrice;
        stage.addAction(Actions.delay(delay, Actions.run(new Runnable() {
            @Override
            public void run() {
                updatePriceTo(finalPrice);
            }
        })));
    }

    /**
     * Applies only the difference between the target price and the current one, so an equal price
     * changes nothing and shows no popup.
     */
    private void updatePriceTo(long nextPrice) {
        long price = ((LevelStats) model.stage.levelStats).timeMillis;
        long diffPrice = nextPrice - price;
        if (diffPrice > 0) {
            ((LevelStats) infoView.model.stage.levelStats).timeMillis += diffPrice;
            // A rise shows a "+diff" popup above the price group, plays the increase action and
            // says a price-up line.
            Group group = UiLoader.findActorAs("incrPriceGroup", Group.class);
            Label label = (Label) group.findActor("numLabel");
            label.setText("+" + diffPrice);
            group.setPosition(((Group) infoView.ui.priceGroup).getX(Align.center), ((Group) infoView.ui.priceGroup).getY(Align.top), Align.center);
            infoView.addActor(group);
            PrefsUtil.playAction(group, "action_pk/PKIncrHP");
            infoView.refresh();
            infoView.say(infoView.priceUpTalks.random());
        } else if (diffPrice < 0) {
            // A drop shows a "-diff" popup and then picks a line from the tag whose tagValue
            // equals the current step number as text.
            long decrPrice = -diffPrice;
            ((LevelStats) infoView.model.stage.levelStats).timeMillis -= decrPrice;
            Group group = UiLoader.findActorAs("decrPriceGroup", Group.class);
            Label label = (Label) group.findActor("numLabel");
            label.setText("-" + decrPrice);
            group.setPosition(((Group) infoView.ui.priceGroup).getX(Align.center), ((Group) infoView.ui.priceGroup).getY(Align.top), Align.center);
            infoView.addActor(group);
            PrefsUtil.playAction(group, "action_pk/PKDecrHP");
            infoView.refresh();

            // 查找当前步骤对应的tag
            AntiqueLevelData definition = (AntiqueLevelData) infoView.model.levelDefinition;
            String stepKey = "" + currStep;
            TagInfo stepTag = null;
            if (definition.tagInfos != null) {
                for (TagInfo tagInfo : definition.tagInfos) {
                    if (stepKey.equals(tagInfo.tagValue)) {
                        stepTag = tagInfo;
                        break;
                    }
                }
            }
            String talk = infoView.priceDownTalks.random();
            if (stepTag != null) {
                String tag = stepTag.imagePath;
                if (tag != null) {
                    // 按tag编号区间选择台词
                    int tagIndex = Integer.parseInt(tag.replace("tag", ""));
                    talk = tagIndex <= 6 ? infoView.lowTagTalks.random()
                            : tagIndex <= 16 ? infoView.midTagTalks.random()
                            : tagIndex <= 19 ? infoView.highTagTalks.random() : infoView.otherTagTalks.random();
                }
            }
            // With no matching tag, or a tag without an image path, the general price-down line
            // chosen above is used.
            infoView.say(talk);
        }

    }

    /**
     * Scaling.fit keeps the aspect ratio: a 400x200 image in a 100x100 group becomes 100x50, then
     * is centred.
     */
    private void initMinimap() {
        Actor minimapImage = ActorFactory.createImage(model.levelDefinition.getImage());
        float width = ui.minimapGroup.getWidth();
        float height = ui.minimapGroup.getHeight();
        Vector2 fit = Scaling.fit.apply(minimapImage.getWidth(), minimapImage.getHeight(), width, height);
        minimapImage.setSize(fit.x, fit.y);
        ui.minimapGroup.addActor(minimapImage);
        ActorUtil.centerInParent(minimapImage);
    }

    /**
     * A faint copy of the level image at 20% alpha, hidden until the minimap is tapped; the
     * minimap and eye listeners toggle it.
     */
    private void initPromptImage() {
        promptImage = ActorFactory.createImage(model.levelDefinition.getImage());
        promptImage.setPosition(ui.bgGroup.getWidth() / 2 - promptImage.getWidth() / 2, ui.bgGroup.getHeight() / 2 - promptImage.getHeight() / 2);
        ui.bgGroup.addActor(promptImage);
        ActorUtil.centerInParent(promptImage);
        promptImage.getColor().a = 0.2f;
        promptImage.setVisible(false);
    }

    /**
     * The dialogue is added to the stage directly, above the layout groups, and uses the info
     * view's speaker image, so infoView must already exist.
     */
    private void initDialogue() {
        dialogue = new DialogueView();
        stage.addActor(dialogue);
        infoView.dialogue = dialogue;
        dialogue.speakerImage = (Image) infoView.ui.speakerImage;

        dialogue.setVisible(false);
    }

    /**
     * Shows the level as "~ 5 ~"; debug builds force the label visible, otherwise the layout
     * decides.
     */
    public void initLevelLabel() {
        ui.levelLabel.setText("~ " + model.getLevel() + " ~");
        if (GameConfig.debug) {
            ui.levelLabel.setVisible(true);
        }
    }

    @Override
    public void bindListeners() {
        ui.setting.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                SettingsDialog dialog = (SettingsDialog) new SettingsDialog(model).build(stage);
                dialog.confirmCallback=new Runnable() {
                    @Override
                    public void run() {
                        AudioManager.stopMusic();
                        CalleeHandler.exitLevel();
                    }
                };
                dialog.cancelCallback=new Runnable() {
                    @Override
                    public void run() {
                        doRetry();
                    }
                };
            }
        });
        // The minimap and the eye swap visibility, so exactly one of them is shown and the prompt
        // image follows the eye.
        ui.minimapGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                ui.minimapGroup.setVisible(false);
                ui.eye.setVisible(true);
                promptImage.setVisible(true);
            }
        });
        ui.eye.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                ui.minimapGroup.setVisible(true);
                ui.eye.setVisible(false);
                promptImage.setVisible(false);
            }
        });

        // Both gestures unload the level atlas before switching screens: a tap opens the editor
        // with this model, a long press returns to the level list focused on this level.
        ui.edit.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                AudioManager.playSound("common/sound.button.click");
                unloadCurrResource(model);
                GameHolder.get().goScreen(AntiqueEditScreen.class, new VMap().set("model", model));
            }

            @Override
            public boolean longPress(Actor actor, float x, float y) {
                unloadCurrResource(model);
                GameHolder.get().goScreen(AntiqueLevelScreen.class, new VMap().set("positionLevel", model.getLevel()));
                return true;
            }
        });
    }

    /**
     * Fireworks play 200 units above the centre of the background group, in stage coordinates.
     */
    public void showEffect() {
        Vector2 pos = ui.bgGroup.localToStageCoordinates(new Vector2(ui.bgGroup.getWidth() / 2, ui.bgGroup.getHeight() / 2 + 200));
        EffectPlayer.play("fireworks", pos.x, pos.y, stage);
    }

    /**
     * Pauses and completes the level, stores 1 in both hint count and attempts, clears the play UI
     * and reveals the finished picture. The trading dialog opens after 3 seconds so the effect can
     * play.
     */
    public void showSuccess() {
        AudioManager.playSound("common/sound.game.success");

        model.paused = true;
        model.completed = true;
        ((LevelStats) model.stage.levelStats).hintCount = 1;
        ((LevelStats) model.stage.levelStats).attempts = 1;

        hideUI();
        hideBgImage();
        showPrompImage();
        showEffect();

        GameUserStore.getInstance().incrementSuccTimes();

        stage.addAction(Actions.delay(3, Actions.run(new Runnable() {
            public void run() {
                AntiqueTradingDialog dialogUi = (AntiqueTradingDialog) new AntiqueTradingDialog(model).build(stage);
                ActorUtil.centerDialog(dialogUi, stage);
            }
        })));
        checkDispose();
    }

    /**
     * The pool's paths and disposables are each released only once two or more entries have
     * accumulated.
     */
    public void checkDispose() {
        if (((List) DisposePool.getInstance().paths).size() >= 2) {
            DisposePool.getInstance().disposePaths();
        }
        if (((List) DisposePool.getInstance().disposables).size() >= 2) {
            DisposePool.getInstance().disposeDisposables();
        }
    }

    public void hideBgImage() {
        bgImage.addAction(Actions.sequence(Actions.alpha(0, 0.1f), Actions.visible(false)));
    }

    /**
     * Fades the placed pieces in while scaling them to 1.2, then back to 1, over 0.4 s in total.
     */
    public void showPrompImage() {
        ui.pieceGroup.addAction(Actions.sequence(Actions.parallel(Actions.alpha(1, 0.2f), Actions.scaleTo(1.2f, 1.2f, 0.2f)), Actions.scaleTo(1, 1, 0.2f)));
    }

    public void hideUI() {
        ui.settingGroup.addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.visible(false)));
        ui.topGroup.addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.visible(false)));
        ui.bottomGroup.setVisible(false);
        dialogue.setVisible(false);
    }

    /**
     * The current price is copied into totalTimeMillis before the result dialog reads the model.
     */
    private void sell() {
        model.paused = true;
        ((LevelStats) model.stage.levelStats).totalTimeMillis = ((LevelStats) model.stage.levelStats).timeMillis;
        AntiqueTradingResultDialog dialogUi = (AntiqueTradingResultDialog) new AntiqueTradingResultDialog(model).build(getStage());
    }

    /**
     * The coin flies from the reward image to the coin item in 0.5 s. Only on arrival is one coin
     * added, the user data submitted and the combo reset, and then the coin actor is removed.
     */
    private void showAddCoin() {
        Actor coin = UiLoader.findActor("coin");
        Vector2 pos = comboRewardView.getImgStageCoordinates();
        coin.setPosition(pos.x, pos.y, Align.center);
        stage.addActor(coin);

        Vector2 posTarget = myCoinItem.getImgStageCoordinates();
        coin.addAction(Actions.sequence(Actions.moveToAligned(posTarget.x, posTarget.y, Align.center, 0.5f, Interpolation.pow2In), Actions.run(new Runnable() {
            public void run() {
                AudioManager.playSound("common/sound.coin");
                GameUserStore.getInstance().setCoins(GameUserStore.getInstance().getCoins() + 1);
                DataSubmitter.submitUser();
                myCoinItem.incrCount(1);
                clearCombo();
            }
        }), Actions.removeActor()));
    }

    /**
     * Resets the right-answer streak and withdraws any open reward offer; wrong taps and a claimed
     * coin both call it.
     */
    public void clearCombo() {
        model.step = 0;
        if (comboRewardView.rewardReady) {
            comboRewardView.dismissReward();
        }

    }

    /**
     * The offer needs 3 consecutive right answers, no offer already open, steps still left and a
     * reward ad available. showRight runs first and advances currStep, so the final piece never
     * triggers an offer.
     */
    public void incrCombo() {
        int step = ++model.step;
        if (!comboRewardView.rewardReady && step >= COMBO_REWARD_TIMES && currStep < rightPieces.size() && PrefsUtil.isRewardAdAvailable()) {
            comboRewardView.showReward();
        }
    }

    /**
     * Uniform scale taken from the tighter axis: a 280x200 view into 140x140 gives sx 0.5 and sy
     * 0.7, so the scale is 0.5.
     */
    public void setScale(Actor actor, float w, float h) {
        float sx = w / actor.getWidth();
        float sy = h / actor.getHeight();
        float min = Math.min(sx, sy);
        actor.setScale(min);
    }

    public void setToFitScale(Actor actor) {
        setScale(actor, 140, 140);
    }

    /**
     * Resets the model and opens a fresh screen of the model's level class with the same model.
     */
    public void doRetry() {
        model.reset();
        GameHolder.get().goScreen(model.levelClass, new VMap().set("model", model));
    }

    /**
     * Turns every queued piece 90 degrees clockwise in 0.2 s and keeps rotation in 0..360: 0
     * becomes -90 and is stored as 270. Touch is blocked for the same 0.2 s so taps cannot land
     * mid-turn.
     */
    public void doRotate() {
        setCanTouch(false);
        for (PieceItem item : queuePieceItems) {
            Actor p = item.view;
            p.addAction(Actions.sequence(Actions.rotateBy(-90, 0.2f, Interpolation.pow2), Actions.run(new Runnable() {
                public void run() {
                    float r = p.getRotation();
                    if (r < 0) {
                        r += 360;
                    }
                    p.setRotation(r);
                }
            })));
        }
        stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            public void run() {
                setCanTouch(true);
            }
        })));
    }

    /**
     * Solves the current step as if the right item had been tapped, using the same isLocked test
     * as the tap handler. Touch stays off and the listener waits until the returned animation time
     * ends; with no right item this time is 0.
     */
    public float doHint(final Runnable listener) {
        setCanTouch(false);
        PieceItem curr = findCurrentRightPieceItem();
        float d = 0;
        if (curr != null) {
            d = showRight(curr);
            incrCombo();
            myCoinItem.refresh();
        }
        stage.addAction(Actions.delay(d, Actions.run(new Runnable() {
            public void run() {
                setCanTouch(true);
                if (listener != null) {
                    listener.run();
                }
            }
        })));
        return d;
    }

    /**
     * Returns null once every right piece is placed; otherwise it marks the step's piece as
     * selected.
     */
    public PuzzlePiece getRightPiece() {
        PuzzlePiece piece = null;
        if (currStep < rightPieces.size()) {
            piece = rightPieces.get(currStep);
            piece.setSelected(true);
        }
        return piece;
    }

    /**
     * 循环取得错误的piece
     */
    public PuzzlePiece getWrongPiece() {
        if (wrongCurrStep >= (wrongPieces.size() - 1)) {
            wrongCurrStep = 0;
        }
        PuzzlePiece piece = wrongPieces.get(wrongCurrStep);
        piece.setSelected(false);
        wrongCurrStep++;
        return piece;
    }

    /**
     * Builds one right item plus candidates-1 wrong items and shuffles them, so with 4 candidates
     * the right piece lands in any of four slots. Each item is laid out at calcItemX and slides in
     * by one stage width, fading in, with items staggered by 0.05 s.
     */
    public void pushCurrentStepTiles() {
        queuePieceItems.clear();
        PuzzlePiece right = getRightPiece();
        PieceItem rightItem = new PieceItem(right);
        rightItem.setName("rightItem_" + currStep);
        queuePieceItems.add(rightItem);
        int candidates = model.levelDefinition.getCandidates();
        for (int i = 0; i < candidates - 1; i++) {
            PieceItem wrongItem = new PieceItem(getWrongPiece());
            queuePieceItems.add(wrongItem);
        }
        Collections.shuffle(queuePieceItems);
        Array<Integer> rotations = new  Array();
        rotations.add(0);
        rotations.add(90);
        rotations.add(180);
        rotations.add(270);
        int i = 0;
        int j = 0;
        float wstep = ui.queueGroup.getWidth() / candidates;
        for (PieceItem item : queuePieceItems) {
            ui.queueGroup.addActor(item);
            item.getColor().a = 0;
            item.setPosition(LayoutUtil.calcItemX(i, 0.5F, wstep, stage.getWidth()), ui.queueGroup.getHeight() / 2, Align.center);
            item.addAction(Actions.sequence(Actions.delay(j * 0.05f), Actions.parallel(Actions.moveBy(-stage.getWidth(), 0, 0.2f, Interpolation.pow3Out), Actions.alpha(1, 0.2f))));
            i++;
            // On harder levels each piece starts at a random quarter turn, which the player undoes
            // with doRotate.
            if (model.levelDefinition.getDifficulty() > 0) {
                Integer r = rotations.random();
                item.view.setRotation(r);
            }
            setToFitScale(item.view);
            j++;
        }

        // Listeners are added only after layout. A right item advances the step and the streak; a
        // wrong one is penalised and breaks the streak.
        for (PieceItem item : queuePieceItems) {
            item.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    AudioManager.playSound("common/sound.button.click");
                    recordTouched();
                    hideRemind();
                    if (item.piece.isLocked()) {
                        showRight(item);
                        incrCombo();
                    } else {
                        showWrong(item);
                        clearCombo();
                    }
                }
            });
        }
    }

    /**
     * Clearing the listeners stops the same wrong item from costing a second life. When no lives
     * remain, the failure dialog opens after 0.5 s with touch blocked in between.
     */
    public void showWrong(PieceItem item) {

        item.clearListeners();
        item.shakeWrong();
        livesView.loseLife();

        if (model.maxStars <= 0) {
            setCanTouch(false);
            stage.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    setCanTouch(true);
                    showFailure();
                }
            })));
        }
    }

    /**
     * Closing the dialog refreshes the lives view, and its close callback leaves the level.
     */
    public void showFailure() {
        model.paused = true;
        AudioManager.playSound("common/sound.game.failed");

        AntiqueFailureDialog dialogUi = (AntiqueFailureDialog) new AntiqueFailureDialog(model).build(stage);
        ActorUtil.centerDialog(dialogUi, stage);
        ((AntiqueFailureDialog) dialogUi).onClose = new Runnable() {
            @Override
            public void run() {
                livesView.refresh();
            }
        };
        ((AntiqueFailureDialog) dialogUi).setCloseCallback(new Runnable() {
            @Override
            public void run() {
                CalleeHandler.exitLevel();
            }
        });
    }

    @Override
    public void initAudios() {
        AudioManager.playMusic("music.antique.bg");
    }

    /**
     * Returns the first queued item whose piece reports isLocked, or null when the queue has none.
     */
    private PieceItem findCurrentRightPieceItem() {
        for (PieceItem item : queuePieceItems) {
            if (item.piece.isLocked()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Advances the step, flies the piece, schedules the price change for the moment it lands and
     * slides the queue out in 0.4 s. For a rotated piece fly returns 0.6 and the next step starts
     * at 0.8 s; model.failed stays true until then. With no steps left it returns 0.4 and does
     * nothing.
     */
    public float showRight(final PieceItem item) {
        int n = rightPieces.size();
        float f = 0.4f;
        if (currStep < n) {
            // 抽屉选项渐隐退出
            currStep++;
            f = fly(item);
            updatePrice(f);
            clearQueueItems(0.4f);
            f+=0.2f;
            model.failed = true;
            stage.addAction(Actions.sequence(Actions.delay(f), Actions.run(new Runnable() {
                public void run() {
                    model.failed = false;
                    checkNextStep();
                }
            })));
        }
        return f;
    }

    /**
     * Ends in showSuccess once currStep reaches the number of right pieces; otherwise it pushes
     * the next queue.
     */
    public void checkNextStep() {
        if (currStep < rightPieces.size()) {
            // 抽屉选项渐显
            pushCurrentStepTiles();
        } else {
            showSuccess();
        }
    }

    /**
     * Listeners go first so items cannot be tapped while they slide one stage width to the left
     * and fade out. They are then removed from the stage.
     */
    private void clearQueueItems(float duration) {
        for (PieceItem item : queuePieceItems) {
            item.clearListeners();
            item.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(-stage.getWidth(), 0, duration, Interpolation.pow2In), Actions.alpha(0, 0.2f)), Actions.removeActor()));
        }
    }

    /**
     * The piece view is moved into pieceGroup at the same on-screen centre, so it does not jump
     * when it changes parent. Because it now belongs to pieceGroup, the later removal of its queue
     * item does not take it away.
     */
    public float fly(PieceItem item) {
        Actor p = item.view;
        PuzzlePiece piece = item.piece;
        piece.setFlipped(false);

        Vector2 from = p.localToStageCoordinates(new Vector2(p.getWidth() / 2, p.getHeight() / 2));
        from = ui.pieceGroup.stageToLocalCoordinates(from);
        p.setPosition(from.x, from.y, Align.center);
        ui.pieceGroup.addActor(p);

        float duration = 0;

        final Vector2 target = getFlyTo(item.piece);
        float flyDuration = 0.4f;

        Action delay = Actions.delay(0);
        // A rotated piece first turns to whichever of 0 or 360 is nearer (above 180 goes to 360),
        // adding 0.2 s before the flight.
        if (item.piece.getRotation() != 0) {
            delay = Actions.rotateTo(item.piece.getRotation() > 180 ? 360 : 0, 0.2f);
            duration += 0.2f;
        }
        RunnableAction runnable = Actions.run(new Runnable() {
            public void run() {
                AudioManager.playSound("game/sound.piece.fly");
            }
        });

        // The piece flies for 0.4 s while scaling to 1.4 and back, switches its rendering on
        // arrival, then flashes to half alpha and back. The returned duration leaves out the
        // flash, so the next step starts while it is still playing.
        p.addAction(Actions.sequence(delay, Actions.parallel(runnable, Actions.moveTo(target.x, target.y, 0.4f, Interpolation.pow2), Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f))), Actions.run(new Runnable() {
            public void run() {
                afterArrived(item.piece, target);
            }
        }), Actions.sequence(Actions.alpha(0.5f, 0.32000002f), Actions.alpha(1, 1.2800001f, Interpolation.pow2Out))));
        duration += flyDuration;
        return duration;
    }

    /**
     * Every piece must be a BasePieceActor; its hex data gives the offset from the background
     * image's corner where it belongs.
     */
    public Vector2 getFlyTo(final PuzzlePiece item) {
        Vector2 pos = new Vector2();
        HexPieceData hpd = ((BasePieceActor) item).pieceData;
        pos.x = bgImage.getX() + hpd.offsetX;
        pos.y = bgImage.getY() + hpd.offsetY;
        return pos;
    }

    /**
     * Placed polygon pieces switch from polygon drawing to region drawing; other piece types are
     * left as they are.
     */
    public void afterArrived(final PuzzlePiece item, Vector2 target) {
        if (item instanceof PolygonPieceActor) {
            PolygonPieceActor ppa = (PolygonPieceActor) item;
            ppa.polygonEnabled = false;
            ppa.regionEnabled = true;
        }
    }

    /**
     * Hides any reminder finger every frame while the level is paused, for example under a dialog.
     */
    @Override
    public void afterRender(float delta) {
        if (model.paused) {
            hideRemind();
        }
    }

    /**
     * Registers the level atlas path, and the background image when it is Disposable, so
     * checkDispose can release them on a later success.
     */
    public void addToDisposePool() {
        Logger.info("addToDisposePool()");
        String atlasPath = PathUtils.getResourcePath(model, model.levelDefinition);
        DisposePool.getInstance().addPath(atlasPath);
        if (bgImage instanceof Disposable) {
            DisposePool.getInstance().addDisposable((Disposable) bgImage);
        }
    }

    /**
     * Static so it can be called with the model just before switching screens, as the edit button
     * listeners do.
     */
    public static void unloadCurrResource(LevelContext model) {//for edit
        String atlasPath = PathUtils.getResourcePath(model, model.levelDefinition);
        LorroLix.resourceLoader.unload(atlasPath);
    }

    private void screenShot(LevelContext model, int level) {
        String dummyFilePath = model.levelDefinition.getImage();
        String[] splits = dummyFilePath.split("/");
        String dummyFileName = splits[1];
        String fileName = "antique" + "_" + dummyFileName;
    }

    /**
     * Pins the top, setting, edit and reward groups to stage edges. With ads removed the bottom
     * group sits at the configured bottom offset; otherwise it is aligned to the stage bottom.
     */
    public void postProcessUI() {
        ActorUtil.alignToStage(ui.topGroup, stage, Align.top);
        if (PrefsUtil.isAdsRemoved()) {
            Vector2 parentPos = ui.bottomGroup.getParent().stageToLocalCoordinates(new Vector2(0, GameConfig.bottomOffset));
            ui.bottomGroup.setY(parentPos.y);
        } else {
            ActorUtil.alignToStage(ui.bottomGroup, stage, Align.bottom);
        }
        ActorUtil.alignToStage(ui.settingGroup, stage, Align.topLeft);
        ActorUtil.alignToStage(ui.edit, stage, Align.topRight);
        ActorUtil.alignToStage(ui.rewardGroup, stage, Align.topLeft);
        ui.edit.setVisible(false);
        // Centres centerGroup between the top of the bottom group and the bottom of the top group:
        // with 300 and 1500 its centre goes to 900.
        float centerY = ui.bottomGroup.getY(Align.top);
        float centerY2 = ui.topGroup.getY();
        centerY = (centerY + centerY2) / 2;
        ui.centerGroup.setY(centerY, Align.center);
    }
}
