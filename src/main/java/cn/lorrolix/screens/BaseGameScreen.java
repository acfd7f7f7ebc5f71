/*
 * Runs the play screen for one puzzle level. Each step shows a shuffled row of candidate pieces:
 * one made from the current right piece and the rest from the wrong-piece list. Tapping a piece
 * whose isLocked() is true flies it to getFlyTo, slides the row away and, after the animation,
 * calls checkNextStep, which pushes the next row or shows success once currStep reaches the size
 * of rightPieces. A wrong tap costs a life and resets the combo. A repeating timer task compares
 * the time since lastTouchTime to show a finger reminder on the rotate booster. setContextMap must
 * supply model before initProperties, and rightPieces and wrongPieces must be filled before
 * initScreenUIs reaches checkNextStep.
 */
package cn.lorrolix.screens;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.LevelType;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Timer;
import com.lorrolix.common.LorroLix;

import callee.CalleeHandler;

import text.MessageFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import config.GameConfig;
import screenui.GameScreenUi;
import config.GameConfig;
import app.event.EventUi;
import app.game.DataSubmitter;
import app.game.GameUserStore;
import app.dialog.DiveGameFailDialog;
import app.dialog.DiveSuccessDialog;
import app.dialog.SuccessDialog;
import app.dialog.SettingsDialog;
import dialog.LevelFailDialog;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.DisposePool;
import app.util.EffectPlayer;
import app.util.Logger;
import app.util.ActorFactory;

import dive.DiveBridge;

import app.service.AnalysisService;
import app.analysis.AnalysisServiceImpl;
import guide.GuideManager;
import app.guide.UiLoader;
import layout.LayoutUtil;
import b0.PathUtils;
import prefs.PrefsUtil;
import app.util2.ActorLayout;
import state.PreviewState;
import topbag.CoinItem;
import topbag.TopBagItem;
import model.Section;
import model.StreamReader;
import widget.SuccessBackground;

import view.PieceItem;
import view.BoosterView2;
import view.ComboRewardView;
import view.LivesView;

import puzzle.LevelContext;
import puzzle.PieceFactory;
import puzzle.PuzzlePiece;
import puzzle.SpliceInfo;

/**
 * 游戏主屏
 */
public abstract class BaseGameScreen extends VScreen {

    /**
     * Streak length at which incrCombo may offer the combo reward: the third right pick in a row
     * makes model.step 3, which meets this value.
     */
    public static final int COMBO_REWARD_TIMES = 3;
    /**
     * Key under which setContextMap looks for the LevelContext; the same literal "model" is used
     * when opening EditScreen and when retrying.
     */
    public static final String key_model = "model";

    /**
     * Copied from model.levelDefinition in initProperties.
     */
    public BaseLevelDataDefinition baseLevelDataDefinition;

    public GameScreenUi ui = new GameScreenUi();
    /**
     * Level state shared with the booster, lives and combo views and with the dialogs; which of
     * its optional params is non-null decides the mode throughout this class.
     */
    public LevelContext model;

    /**
     * Only read by addToDisposePool, which pools it when it is Disposable; nothing in this class
     * assigns it.
     */
    public Actor bgImage;//背景图
    /**
     * Faint full picture built by initPromptImage; its visibility is toggled against the minimap
     * and it is faded in on success.
     */
    public Actor promptImage;

    /**
     * Created lazily by remindRotate on the first reminder and reused after that; initProperties
     * sets it back to null.
     */
    public Actor helpFinger;//提示手指
    /**
     * Repeating reminder task; it is replaced by initCheckTask and cancelled in dispose.
     */
    public Timer.Task checkTask;//检测提示的定时任务
    /**
     * Holds 0 or 1; checkRemind flips it to alternate reminders while a booster is active.
     */
    public long lastCheckType = 0;//上次检测的类型
    /**
     * Wall-clock milliseconds of the last recorded player action, compared by checkRemind against
     * remindIntervalSeconds.
     */
    public long lastTouchTime;//上次触摸屏幕的时间
    public LivesView livesView;//命数视图
    public BoosterView2 boosterView;//道具视图
    public TopBagItem myCoinItem;//我的金币数
    public ComboRewardView comboRewardView;//连击奖励视图
    /**
     * Read index into wrongPieces; getWrongPiece advances it and wraps it back to 0.
     */
    public int wrongCurrStep;//错误图拼图下标
    /**
     * Index into rightPieces and the count of pieces placed so far; the level is complete when it
     * equals rightPieces.size().
     */
    public int currStep;//当前步骤
    public PieceFactory splicer;//拼图分配器
    public SpliceInfo spliceInfo;//拼图信息
    public List<PuzzlePiece> rightPieces;//正确拼图块列表
    public List<PuzzlePiece> wrongPieces;//错误拼图块列表
    /**
     * Candidates of the current step; pushCurrentStepTiles rebuilds it on each step.
     */
    public List<PieceItem> queuePieceItems = new ArrayList<>();//队列拼图块列表
    /**
     * First delay, in seconds, that Timer.schedule uses for checkTask.
     */
    public float taskDelaySeconds = 5;//延迟执行时间
    /**
     * Seconds between later runs of checkTask.
     */
    public float taskIntervalSeconds = 10;//定时执行时间

    /**
     * Idle threshold for the reminder; checkRemind multiplies it by 1000, so 5 means 5000 ms
     * without a touch.
     */
    public int remindIntervalSeconds = 5;//提示时间间隔

    public BaseGameScreen(VGame game) {
        super(game);
    }

    @Override
    public void setContextMap(Map<String, Object> contextMap) {
        // A null map is ignored, and a map without key_model keeps the existing model.
        if (contextMap == null) {
            return;
        }
        if (contextMap.containsKey(key_model)) {
            this.model = VUtil.getObjectValue(contextMap, key_model, null, LevelContext.class);
        }
    }

    /**
     * Hook that initScreenUIs calls after the named actors are looked up and before initCommonUI
     * builds the views.
     */
    public void preInit() {

    }

    @Override
    public void initProperties() {
        // Everything below reads model, so setContextMap must have set it, or a
        // NullPointerException follows.
        baseLevelDataDefinition = model.levelDefinition;

        helpFinger = null;
        lastCheckType = 0;
        // Cancels any earlier task before creating a new one, so re-initialising does not leave
        // two reminder tasks running.
        initCheckTask();
        //延迟N秒执行，每次执行间隔N秒
        Timer.schedule(checkTask, taskDelaySeconds, taskIntervalSeconds);
        // Starts the idle clock now; with lastTouchTime left at 0, the first check would see a
        // huge idle time and remind at once.
        recordTouched();
        GameUserStore.getInstance().setLastPlayMode(model.levelDefinition.getType());

        // The params are tested in this order and the first non-null one decides the module, so a
        // context with both storyParam and pieceSet counts as "story"; only when all are null does
        // the level type choose between "master" and "basic".
        GameConfig.currentModule = model.storyParam != null ? "story" :
                model.stage != null ? "antique" :
                        model.restaurantState != null ? "restaurant" :
                                model.pieceSet != null ? "dive" :
                                        model.tileSet != null ? "" :
                                                LevelType.master.getType().equals(model.levelDefinition.getType()) ? "master" :
                                                        "basic";
    }

    /**
     * Wraps checkRemind in a Timer.Task so it can be scheduled and later cancelled as one object.
     */
    private void initCheckTask() {
        if (this.checkTask != null) {
            checkTask.cancel();
        }
        this.checkTask = new Timer.Task() {
            @Override
            public void run() {
                checkRemind();
            }
        };
    }

    /** The repeating check task ends with the screen, so it does not run against a left screen. */
    @Override
    public void dispose() {
        if (checkTask != null) {
            checkTask.cancel();
        }
        super.dispose();
    }

    @Override
    public void initScreenUIs() {
        // Loads the screen layout; the findActor calls below depend on it and fill the ui holder
        // by actor name.
        bindUI("ui/screen/game_screen.xml");
        GameScreenUi ui = this.ui;
        Group root = stage.getRoot();
        ui.levelLabel = root.findActor("levelLabel");
        ui.stepLabel = root.findActor("stepLabel");
        ui.bgGroup = root.findActor("bgGroup");
        ui.boosterGroup = root.findActor("boosterGroup");
        ui.bottomGroup = root.findActor("bottomGroup");
        ui.centerGroup = root.findActor("centerGroup");
        ui.coinGroup = root.findActor("coinGroup");
        ui.lifeGroup = root.findActor("lifeGroup");
        ui.minimapGroup = root.findActor("minimapGroup");
        ui.pieceGroup = root.findActor("pieceGroup");
        ui.promptGroup = root.findActor("promptGroup");
        ui.queueGroup = root.findActor("queueGroup");
        ui.rewardGroup = root.findActor("rewardGroup");
        ui.settingGroup = root.findActor("settingGroup");
        ui.shadowGroup = root.findActor("shadowGroup");
        ui.stepGroup = root.findActor("stepGroup");
        ui.topGroup = root.findActor("topGroup");
        ui.hintImage = root.findActor("");
        ui.previewToggleImage = root.findActor("");
        ui.editButton = root.findActor("edit");
        ui.settingButton = root.findActor("setting");
        SuccessBackground successBg = root.findActor("successBg");

        // Order matters: views are built before postProcessUI aligns the groups, the first row is
        // pushed only after the queue group is laid out, and the dispose pool, start event,
        // autoplay and guide steps run on a built screen.
        preInit();
        initCommonUI();
        postProcessUI();
        checkNextStep();
        addToDisposePool();
        eventStart();
        checkAutoplay();
        checkGuide();

        //做个开关，显示广告或者关闭广告
        super.setShowBannerBg(!PrefsUtil.isAdsRemoved());
        PrefsUtil.setBannerVisible(!PrefsUtil.isAdsRemoved());
    }

    final void checkAutoplay() {
    }

    /**
     * Pins the top, settings, edit and reward groups to the stage edges, places the bottom group,
     * then centres the middle area between them.
     */
    public void postProcessUI() {
        ActorUtil.alignToStage(ui.topGroup, stage, Align.top);

        // With ads removed, the bottom group goes to GameConfig.bottomOffset in stage space,
        // converted to its parent's coordinates; otherwise it is aligned to the stage bottom.
        if(PrefsUtil.isAdsRemoved()){
            Vector2 vector2 = ui.bottomGroup.getParent().stageToLocalCoordinates(new Vector2(0, GameConfig.bottomOffset));
            ui.bottomGroup.setY(vector2.y);
        }else{
            ActorUtil.alignToStage(ui.bottomGroup, stage, Align.bottom);
        }

        ActorUtil.alignToStage(ui.settingGroup, stage, Align.topLeft);
        ActorUtil.alignToStage(ui.editButton, stage, Align.topRight);
        ActorUtil.alignToStage(ui.rewardGroup, stage, Align.topLeft);

        ui.editButton.setVisible(false);//标记

        //根据顶部和底部尺寸来调整中间的位置
        float y = ui.bottomGroup.getY(Align.top);
        y = (ui.topGroup.getY() + y) / 2;
        ui.centerGroup.setY(y, Align.center);
    }

    /**
     * Builds every shared widget; refreshPreview runs last because it toggles promptImage and the
     * minimap, which the earlier calls create.
     */
    public void initCommonUI() {
        initLevelLabel();
        initPromptImage();
        initStepGroup();
        initMinimap();
        initBoosterView();
        initLivesView();
        initComboRewardView();
        initMyTopBag();
        refreshPreview();
    }

    public void initLevelLabel() {
        // Level 12 shows as "~ 12 ~".
        ui.levelLabel.setText("~ " + model.getLevel() + " ~");
        //秀制度的拼图和充能拼图不显示关卡标签
        if ((model.challengeParam != null || model.pieceSet != null) && !GameConfig.showLevelLabel) {
            ui.levelLabel.setVisible(false);
        }
    }

    private void initPromptImage() {
        // Full-level image shown at 0.2 alpha behind the board as a guide; it starts hidden, and
        // refreshPreview decides whether it shows.
        promptImage = ActorFactory.createImage(model.levelDefinition.getImage());
        Vector2 promptPosition = getPromptImagePosition();
        promptImage.setPosition(promptPosition.x, promptPosition.y);
        ui.promptGroup.addActor(promptImage);
        // Centres the image in promptGroup, the same place the computed position already gives.
        ActorUtil.centerInParent(promptImage);
        promptImage.getColor().a = 0.2f;
        promptImage.setVisible(false);
    }

    private void initStepGroup() {
        // Only dive levels show progress; offset is zero-based, so offset 2 in a source list of 10
        // shows "3/10".
        if (model.pieceSet != null) {
            ui.stepGroup.setVisible(true);
            StreamReader ps = model.pieceSet;
            int current = ps.offset + 1;
            // The source is cast to a raw List just to count the levels in the sequence.
            int total = ((List) ps.source).size();
            ui.stepLabel.setText(current + "/" + total);
        }
    }

    private void initMinimap() {
        Actor image = ActorFactory.createImage(model.levelDefinition.getImage());
        float w = ui.minimapGroup.getWidth();
        float h = ui.minimapGroup.getHeight();
        // Scaling.fit keeps the aspect ratio: a 400x300 image in a 200x200 group becomes 200x150.
        Vector2 size = Scaling.fit.apply(image.getWidth(), image.getHeight(), w, h);
        image.setSize(size.x, size.y);
        ui.minimapGroup.addActor(image);
        ActorUtil.centerInParent(image);
    }

    /**
     * Places the boosters and wires their callbacks; hint and rotate first reset the idle clock
     * and hide the finger, so a reminder does not linger over the action.
     */
    public void initBoosterView() {
        boosterView = new BoosterView2(model);
        ui.boosterGroup.addActor(boosterView);
        ActorUtil.centerInParent(boosterView);
        boosterView.onHint = new Runnable() {
            @Override
            public void run() {
                recordTouched();
                hideRemind();
                doHint(null);
            }
        };
        boosterView.onRotate = new Runnable() {
            @Override
            public void run() {
                recordTouched();
                hideRemind();
                doRotate();
            }
        };
        // Refreshes the coin display when the booster view reports a change, for example after
        // coins are spent.
        boosterView.onRefresh = new Runnable() {
            @Override
            public void run() {
                refreshTopBag();
            }
        };
    }

    /**
     * Lives view; showWrong calls loseLife on it and the failure dialogs call refillLife.
     */
    public void initLivesView() {
        livesView = new LivesView(model);
        ui.lifeGroup.addActor(livesView);
        ActorUtil.centerInParent(livesView);
    }

    /**
     * The click acts only when a reward is ready; dismissReward runs first so a second click does
     * nothing, then an ad or its fallback leads to showAddCoin.
     */
    public void initComboRewardView() {
        comboRewardView = new ComboRewardView(model);
        ui.rewardGroup.addActor(comboRewardView);
        ActorUtil.centerInParent(comboRewardView);
        comboRewardView.prepare();
        comboRewardView.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (comboRewardView.rewardReady) {
                    comboRewardView.dismissReward();
                    EventUi.showAdOrFallback(getStage(), () -> showAddCoin(), null);
                }
            }
        });
    }

    /**
     * Applies the saved preview preference: either the minimap shows, or the toggle image and the
     * faint prompt image show. It runs at start-up and again when the settings dialog closes.
     */
    private void refreshPreview() {
        PreviewState gu = GameUserStore.getInstance().readGameUser2();
        ui.minimapGroup.setVisible(!gu.puzzlePreview);
        ui.previewToggleImage.setVisible(gu.puzzlePreview);
        promptImage.setVisible(gu.puzzlePreview);
    }

    /**
     * Coin counter in the top bar; closing its dialog refreshes the count, and showAddCoin flies
     * coins to it.
     */
    public void initMyTopBag() {
        myCoinItem = new CoinItem(true);
        ui.coinGroup.addActor((CoinItem) myCoinItem);
        ActorUtil.centerInParent(myCoinItem);
        myCoinItem.setCloseDialogCallback(new Runnable() {
            @Override
            public void run() {
                refreshTopBag();
            }
        });
    }

    /**
     * Settings confirm leaves the level (dive home for pieceSet levels, home tab 2 for challenges,
     * tab 0 otherwise), cancel restarts the level, and close re-applies the preview preference.
     */
    @Override
    public void bindListeners() {
        ui.settingButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                SettingsDialog settingsDialog = new SettingsDialog(model);
                settingsDialog = (SettingsDialog) settingsDialog.build(stage);
                settingsDialog.confirmCallback = new Runnable() {
                    @Override
                    public void run() {
                        AudioManager.stopMusic();
                        if(model.pieceSet != null){
                            CalleeHandler.goDiveHome();
                        }else{
                            CalleeHandler.navigateHome(model.challengeParam != null ? 2 : 0);
                        }

                    }
                };
                settingsDialog.cancelCallback = new Runnable() {
                    @Override
                    public void run() {
                        doRetry();
                    }
                };
                settingsDialog.setCloseCallback(new Runnable(){
                    @Override
                    public void run() {
                        refreshPreview();
                    }
                });
            }
        });
        // Tapping the minimap switches to the in-place preview; the toggle image below switches
        // back. Neither tap writes the preference, so refreshPreview can undo the switch.
        ui.minimapGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                ui.minimapGroup.setVisible(false);
                ui.previewToggleImage.setVisible(true);
                promptImage.setVisible(true);
            }
        });
        ui.previewToggleImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                ui.minimapGroup.setVisible(true);
                ui.previewToggleImage.setVisible(false);
                promptImage.setVisible(false);
            }
        });
        // The edit button is hidden by postProcessUI. A tap opens EditScreen with this model; a
        // long press returns to the level list for the current mode. Both unload the level
        // resources first.
        ui.editButton.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                AudioManager.playSound("common/sound.button.click");
                unloadCurrResource(model);
                GameHolder.get().goScreen(EditScreen.class, new VMap().set("model", model));
            }

            @Override
            public boolean longPress(Actor actor, float x, float y) {
                //快速返回
                unloadCurrResource(model);
                if (model.storyParam != null) {
                    GameHolder.get().goScreen(StoryLevelScreen.class, new VMap().set("positionLevel", model.getLevel()).set("sectionId", model.storyParam.getStoryId()));
                } else if (model.restaurantState != null) {
                    GameHolder.get().goScreen(RestaurantLevelScreen.class, new VMap().set("positionLevel", model.getLevel()).set("sectionId", model.restaurantState.params.restaurantId));
                } else if (model.pieceSet != null) {
                    GameHolder.get().goScreen(DiveLevelScreen.class, new VMap().set("positionLevel", model.getLevel()));
                } else if (LevelType.master.getType().equals(model.levelDefinition.getType())) {
                    GameHolder.get().goScreen(MasterLevelScreen.class, new VMap().set("positionLevel", model.getLevel()));
                } else {
                    GameHolder.get().goScreen(BasicLevelScreen.class, new VMap().set("positionLevel", model.getLevel()));
                }
                return true;
            }
        });
    }

    @Override
    public void afterRender(float delta) {
        // Keeps the reminder finger hidden on every frame while the game is paused, including one
        // that appears during a dialog.
        if (model.paused) {
            hideRemind();
        }
    }

    //------------------------------------------------

    public void afterArrived(PuzzlePiece piece, Vector2 coordinate) {
        //eg.show background image
    }

    /**
     * Releases pooled objects and resource paths only once at least two entries have built up;
     * with a single entry nothing is released.
     */
    public void checkDispose() {
        if (DisposePool.getInstance().disposables.size() >= 2) {
            DisposePool.getInstance().disposeDisposables();
        }
        if (DisposePool.getInstance().paths.size() >= 2) {
            //清理资源池
            DisposePool.getInstance().disposePaths();
        }
    }

    /**
     * Records this level's resource path, built by the same PathUtils call unloadCurrResource
     * uses, so the pool can unload it later.
     */
    public void addToDisposePool() {
        Logger.info("addToDisposePool()");
        //加入一个资源路径清理池
        String key = PathUtils.getResourcePath(model, model.levelDefinition);
        DisposePool.getInstance().addPath(key);
        if (bgImage instanceof Disposable) {
            DisposePool.getInstance().addDisposable((Disposable) bgImage);
        }
    }

    private void checkRemind() {
        // Acts only after remindIntervalSeconds of idleness. On rotated levels (difficulty > 0),
        // the first check reminds; after that a reminder shows only while no booster is active,
        // otherwise the flag resets to 0 so the next check reminds again. Trace: remind (1),
        // booster active (0), remind (1).
        if (System.currentTimeMillis() - lastTouchTime >= remindIntervalSeconds * 1000) {
            if (model.levelDefinition.getDifficulty() > 0) {
                if (lastCheckType == 0) {
                    remindRotate();
                    lastCheckType = 1;
                } else {
                    if (!boosterView.isBoosterActive()) {
                        remindRotate();
                        lastCheckType = 1;
                    } else {
                        lastCheckType = 0;
                    }
                }
            } else {
                boosterView.isBoosterActive();
            }
        }
    }

    /**
     * Removes the listeners so leaving pieces cannot be tapped, then slides each item left by a
     * full stage width while it fades over 0.2 s, and removes it.
     */
    private void clearQueueItems(float duration) {
        for (PieceItem wpi : queuePieceItems) {
            wpi.clearListeners();
            wpi.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.moveBy(-stage.getWidth(), 0, duration, Interpolation.pow2In),
                            Actions.alpha(0, 0.2f)
                    ), Actions.removeActor()
            ));
        }
    }

    /**
     * Picks the right candidate for the player as if it had been tapped, counting toward the
     * combo, and blocks touches until the fly animation ends. If no right candidate exists, the
     * delay stays 0 and touches come back on the next stage act. Returns the delay so callers can
     * chain on it.
     */
    public float doHint(final Runnable then) {
        setCanTouch(false);
        float delay = 0;
        PieceItem pi = findCurrentRightPieceItem();
        if (pi != null) {
            delay = showRight(pi);
            incrCombo();
            myCoinItem.refresh();
        }

        stage.addAction(
                Actions.delay(delay, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setCanTouch(true);
                        if (then != null) {
                            then.run();
                        }
                    }
                }))
        );
        return delay;
    }

    /**
     * Resets the shared model and reopens the same level class with it.
     */
    public void doRetry() {
        model.reset();
        GameHolder.get().goScreen(model.levelClass, new VMap().set("model", model));
    }

    /**
     * Turns every candidate a quarter turn counter-clockwise in 0.2 s; touches return after the
     * same 0.2 s.
     */
    public void doRotate() {
        setCanTouch(false);
        for (PieceItem item : queuePieceItems) {
            final Actor actor = item.view;
            actor.addAction(
                    Actions.sequence(
                            Actions.rotateBy(-90, 0.2f, Interpolation.pow2),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Keeps rotation in 0..360 so fly can choose its unwinding
                                    // direction: 0 becomes -90 and is stored as 270.
                                    float rotation = actor.getRotation();
                                    if (rotation < 0) {
                                        rotation += 360;
                                    }
                                    actor.setRotation(rotation);
                                }
                            })
                    )
            );
        }
        stage.addAction(
                Actions.delay(0.2f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setCanTouch(true);
                    }
                }))
        );
    }

    public float fly(PieceItem wpi) {
        final Actor view = wpi.view;
        final PuzzlePiece piece = wpi.piece;
        piece.setFlipped(false);
        // Converts the view's centre from its own space to stage space and then into pieceGroup,
        // and re-parents it, so the piece keeps its on-screen spot when it leaves the queue row.
        Vector2 p = view.localToStageCoordinates(new Vector2(view.getWidth() / 2, view.getHeight() / 2));
        p = ui.pieceGroup.stageToLocalCoordinates(p);
        view.setPosition(p.x, p.y, Align.center);
        ui.pieceGroup.addActor(view);

        final Vector2 flyTo = getFlyTo(wpi.piece);
        Action rotateTo = Actions.delay(0);
        float rotateDuration = 0f;
        if (wpi.piece.getRotation() != 0) {
            float r = 0;
            // Unwinds through the nearer side: 270 turns to 360 and 90 turns back to 0.
            if (wpi.piece.getRotation() > 180) {
                r = 360;
            }
            rotateTo = Actions.rotateTo(r, 0.2f);
            rotateDuration = 0.2f;
        }

        final RunnableAction playSoundAction = Actions.run(new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("game/sound.piece.fly");
            }
        });

        // Blink length 1.6 s: 0.32 s fading to half alpha, then 1.28 s back to full.
        float duration = 8 * 0.2f;
        SequenceAction blinkAction = Actions.sequence(Actions.alpha(0.5f, duration * 0.2f),
                Actions.alpha(1f, duration * 0.8f, Interpolation.pow2Out));

        RunnableAction runAfterArrvied = Actions.run(new Runnable() {
            @Override
            public void run() {
                afterArrived(piece, flyTo);
            }
        });

        view.addAction(
                Actions.sequence(
                        rotateTo,
                        Actions.parallel(playSoundAction,
                                Actions.moveTo(flyTo.x, flyTo.y, 0.4f, Interpolation.pow2),
                                Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 0.2f), Actions.scaleTo(1, 1, 0.2f))),
                        runAfterArrvied, blinkAction));

        // Time until arrival, without the blink: 0.4 s of movement, plus 0.2 s when the piece
        // first had to rotate.
        return rotateDuration + 0.4f;
    }

    /**
     * Fades the background group out in 0.1 s and then hides it so it takes no input.
     */
    public void hideBgImage() {
        ui.bgGroup.addAction(
                Actions.sequence(
                        Actions.alpha(0f, 0.1f),
                        Actions.visible(false)
                )
        );
    }

    private void hideRemind() {
        if (helpFinger != null && helpFinger.isVisible()) {
            helpFinger.setVisible(false);
        }
    }

    /**
     * Fades the settings and top bars out, and hides the board, shadows and bottom bar at once,
     * leaving room for the success presentation.
     */
    public void hideUI() {
        ui.settingGroup.addAction(
                Actions.sequence(
                        Actions.alpha(0f, 0.2f),
                        Actions.visible(false)
                )
        );
        ui.topGroup.addAction(
                Actions.sequence(
                        Actions.alpha(0f, 0.2f),
                        Actions.visible(false)
                )
        );

        ui.pieceGroup.setVisible(false);
        ui.shadowGroup.setVisible(false);
        ui.bottomGroup.setVisible(false);
    }

    public void incrCombo() {
        // model.step is the streak of right picks. The reward is offered only if none is pending,
        // the streak reaches COMBO_REWARD_TIMES, pieces remain and a rewarded ad is available.
        // showRight has already increased currStep when this runs, so the last piece never offers
        // it.
        int i = ++model.step;
        //做连击奖励
        if (!comboRewardView.rewardReady &&
                i >= COMBO_REWARD_TIMES &&
                currStep < rightPieces.size() &&
                PrefsUtil.isRewardAdAvailable()
        ) {
            comboRewardView.showReward();
        }
    }

    @Override
    public void initAudios() {
        // Story levels, dive levels and all others each get their own background track.
        AudioManager.playMusic(model.storyParam != null ? "music.story.bg" :
                model.pieceSet != null ? "music.dive.bg2" :
                        "music.game.bg");
    }

    private void checkGuide() {
        // The guide key comes from the mode: story 3 step 2 gives "story_3_2", master level 5
        // gives "master_5"; challenges get no guide.
        String key = null;
        if (model.storyParam != null) {
            key = "story_" + model.storyParam.getStoryId() + "_" + model.storyParam.getStepId();
        } else if (model.challengeParam != null) {
            key = null;
        } else {
            //判断是大师级别，还是普通级别的
            if (LevelType.master.getType().equals(model.levelDefinition.getType())) {
                key = "master_" + model.getLevel();
            } else {
                key = "basic_" + model.getLevel();
            }
        }
        if (key != null) {
            //检查是否有开启引导
            String guideKey = MessageFormatter.format("guide_game_", key);
            Logger.info("checkGuide() - key=" + guideKey);
            GuideManager.getInstance().showGuide(guideKey, stage.getRoot());
        }
    }

    private void eventStart() {
        // Only basic levels report a start, and only when an analysis service is registered; the
        // key is built from the level number.
        if (LevelType.basic.getType().equals(model.levelDefinition.getType())) {
            //进入基础关
            String key = model.getLevel() + "";
            AnalysisService service = LorroLix.analysisSevice;
            if (service != null) {
                key = MessageFormatter.format("", key);
                ((AnalysisServiceImpl) service).logStart(key);
            }
        }

    }

    private void eventFail() {
        // Mirrors eventStart for failures: basic levels only, reported through the analysis
        // service when one exists.
        if (LevelType.basic.getType().equals(model.levelDefinition.getType())) {
            //失败
            String key = model.getLevel() + "";
            AnalysisService service = LorroLix.analysisSevice;
            if (service != null) {
                key = MessageFormatter.format("", key);
                ((AnalysisServiceImpl) service).logFail(key);
            }
        }
    }

    private void eventFinished() {
        if (LevelType.basic.getType().equals(model.levelDefinition.getType())) {
            //统计完成的基础关卡事件
            int stars = model.getLevel();
            ActorLayout.logFormattedEvent(stars + "");
            // Every basic level logs the formatted event, but "level_N" only up to 150 and then
            // for multiples of 10: 37 and 160 log it, 155 does not.
            if (stars <= 150 || stars % 10 == 0) {
                ActorLayout.logEvent("level_" + stars);
            }
        }

    }

    private PieceItem findCurrentRightPieceItem() {
        // isLocked() marks the right candidate, the same test the tap handler uses; the first
        // match is returned, or null.
        for (PieceItem wpi : queuePieceItems) {
            if (wpi.piece.isLocked()) {
                return wpi;
            }
        }
        return null;
    }

    public void checkNextStep() {
        // Either pushes the next row or, when every right piece is placed, ends the level.
        if (currStep < rightPieces.size()) {
            pushCurrentStepTiles();
        } else {
            //过关
            showSuccess();
        }
    }

    public void clearCombo() {
        // Resets the streak and withdraws any pending reward offer.
        model.step = 0;
        if (comboRewardView.rewardReady) {
            comboRewardView.dismissReward();
        }
    }

    public PuzzlePiece getRightPiece() {
        PuzzlePiece rightPiece = null;
        // Returns null once every right piece is placed; otherwise it marks the piece selected and
        // does not advance currStep, which showRight does.
        if (currStep < rightPieces.size()) {
            rightPiece = rightPieces.get(currStep);
            rightPiece.setSelected(true);
        }
        return rightPiece;
    }

    public PuzzlePiece getWrongPiece() {
        // The index wraps to 0 once it reaches size() - 1 and is read before it is increased; with
        // 4 wrong pieces the reads go 0, 1, 2, 0, ... An empty list fails at get.
        if (wrongCurrStep >= (wrongPieces.size() - 1)) {
            wrongCurrStep = 0;
        }
        PuzzlePiece pp = wrongPieces.get(wrongCurrStep);
        pp.setSelected(false);
        wrongCurrStep++;
        return pp;
    }

    public Vector2 getPromptImagePosition() {
        // Offset that centres promptImage inside promptGroup, in the group's own coordinates.
        return new Vector2(
                ui.promptGroup.getWidth() / 2 - promptImage.getWidth() / 2,
                ui.promptGroup.getHeight() / 2 - promptImage.getHeight() / 2
        );
    }

    public Vector2 getFlyTo(PuzzlePiece piece) {
        // Target point for fly, in pieceGroup coordinates; it returns the origin unless
        // overridden.
        return new Vector2();
    }

    public void pushCurrentStepTiles() {
        // Items from the last step are dropped from the list here; clearQueueItems has already
        // queued their removal from the stage.
        queuePieceItems.clear();

        //将右拼图加入
        PieceItem rightItem = new PieceItem(getRightPiece());
        rightItem.setName("rightItem");
        queuePieceItems.add(rightItem);

        //将错误拼图加入
        int wrongTiles = model.levelDefinition.getCandidates() - 1;
        for (int it = 0; it < wrongTiles; it++) {
            PieceItem wrongItem = new PieceItem(getWrongPiece());
            queuePieceItems.add(wrongItem);
        }

        Collections.shuffle(queuePieceItems);
        Array<Integer> angles = new Array<Integer>();
        angles.add(0);
        angles.add(90);
        angles.add(180);
        angles.add(270);
        int counter = 0;
        // Each candidate gets an equal slot of the queue width, for example 600 / 4 = 150.
        float unit = ui.queueGroup.getWidth() / model.levelDefinition.getCandidates();
        final float duration = 0.2f;
        for (PieceItem wpi : queuePieceItems) {
            ui.queueGroup.addActor(wpi);
            wpi.getColor().a = 0;

            // Each item is placed using the stage width passed to calcItemX, then slides left by
            // one stage width so it enters from the side; every item starts 0.05 s after the
            // previous one, so with 4 items the last starts at 0.15 s.
            wpi.setPosition(LayoutUtil.calcItemX(counter, 0.5f, unit, stage.getWidth()),
                    ui.queueGroup.getHeight() / 2, Align.center);
            wpi.addAction(
                    Actions.sequence(Actions.delay(counter * 0.05f),
                            Actions.parallel(
                                    Actions.moveBy(-stage.getWidth(), 0, duration, Interpolation.pow3Out),
                                    Actions.alpha(1, duration))
                    )
            );
            counter++;

            // Rotated levels start each view at a random right angle, which the rotate booster
            // corrects.
            if (model.levelDefinition.getDifficulty() > 0) {
                wpi.view.setRotation(angles.random());
            }
            // Fits each view inside a 140x140 box whatever its texture size.
            setToFitScale(wpi.view);
        }

        for (final PieceItem wpi : queuePieceItems) {
            wpi.addListener(new ActorGestureListener() {
                @Override
                public void panStop(InputEvent event, float x, float y, int pointer, int kc) {
                    // On level 1, ending a drag opens the drag guide.
                    if (model.getLevel() == 1) {
                        GuideManager.getInstance().showGuide("guide_game_drag", stage.getRoot());
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    AudioManager.playSound("common/sound.button.click");
                    recordTouched();
                    hideRemind();
                    // A right tap places the piece and grows the streak; a wrong tap costs a life
                    // and resets the streak.
                    if (wpi.piece.isLocked()) {
                        showRight(wpi);
                        incrCombo();
                    } else {
                        showWrong(wpi);
                        clearCombo();
                    }
                }
            });
        }
    }

    private void recordTouched() {
        // Resets the idle clock that checkRemind compares against.
        lastTouchTime = System.currentTimeMillis();
    }

    /**
     * 移除关卡资源
     */
    public static void unloadCurrResource(LevelContext levelContext) {
        // Uses the same path as addToDisposePool, so the unloaded resource matches the pooled one.
        String resourcePath = PathUtils.getResourcePath(levelContext, levelContext.levelDefinition);
        LorroLix.resourceLoader.unload(resourcePath);
    }

    private void screenShot(LevelContext levelContext, int index) {
        String image = levelContext.levelDefinition.getImage();
        // folder by level kind, file name from the image path
        String folder = levelContext.storyParam != null ? "story" + levelContext.storyParam.getStoryId()
                : levelContext.stage != null ? "antique"
                : levelContext.restaurantState != null ? "restaurant" + levelContext.restaurantState.params.restaurantId
                : levelContext.pieceSet != null ? "dive"
                : LevelType.master.getType().equals(levelContext.levelDefinition.getType()) ? "master" : "basic";
        // Takes the second path segment as the file name: "levels/12.png" gives "12.png", and with
        // folder "master" the name becomes "master12.png"; a path without "/" throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = image.split("/");
        String fileName = folder + "" + parts[1];
    }

    private void remindRotate() {
        // On first use, loads the finger actor and places it at the stage-space centre of the
        // actor named "rotate", or at the origin if none is found; later calls just show it again.
        if (helpFinger == null) {
            helpFinger = UiLoader.findActor("fingerClick");
            Vector2 vector2 = new Vector2();
            Actor actor = findActor("rotate");
            if (actor != null) {
                vector2 = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            }
            helpFinger.setPosition(vector2.x, vector2.y);
            stage.addActor(helpFinger);
        } else {
            helpFinger.setVisible(true);
        }

        // Each reminder hides itself after 2 s; hideRemind can hide it sooner.
        helpFinger.addAction(Actions.sequence(Actions.delay(2), Actions.visible(false)));
    }

    public void refreshTopBag() {
        // Null-safe, since callbacks may fire before initMyTopBag has run.
        if (myCoinItem != null) {
            myCoinItem.refresh();
        }
    }

    public void setScale(Actor actor, float width, float height) {
        // Uniform scale that fits the actor in the box: 280x200 in 140x140 gives min(0.5, 0.7) =
        // 0.5.
        float scale = Math.min(width / actor.getWidth(), height / actor.getHeight());
        actor.setScale(scale);
    }

    public void setToFitScale(Actor actor) {
        setScale(actor, 140, 140);
    }

    private void showAddCoin() {
        // A coin flies from the combo view to the coin counter in 0.5 s; on arrival it adds one
        // coin to the store, submits the user data, bumps the counter and clears the streak, then
        // the coin actor removes itself.
        Actor coin = UiLoader.findActor("coin");
        Vector2 p1 = comboRewardView.getImgStageCoordinates();
        coin.setPosition(p1.x, p1.y, Align.center);
        stage.addActor(coin);
        Vector2 p2 = myCoinItem.getImgStageCoordinates();
        coin.addAction(Actions.sequence(
                Actions.moveToAligned(p2.x, p2.y, Align.center, 0.5f, Interpolation.pow2In),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        AudioManager.playSound("common/sound.coin");
                        GameUserStore.getInstance().setCoins(GameUserStore.getInstance().getCoins() + 1);
                        DataSubmitter.submitUser();
                        myCoinItem.incrCount(1);
                        clearCombo();
                    }
                }),
                Actions.removeActor()
        ));
    }

    public void showEffect() {
        // Fireworks start 200 units above the centre of the background group, in stage
        // coordinates.
        Vector2 vector2 = ui.bgGroup.localToStageCoordinates(new Vector2(ui.bgGroup.getWidth() / 2, ui.bgGroup.getHeight() / 2 + 200));
        EffectPlayer.play("fireworks", vector2.x, vector2.y, stage);
    }

    public void showFailure() {
        // Pausing hides the reminder finger through afterRender. Dive levels use their own failure
        // dialog; both dialogs refill a life when the player continues, and on close they report
        // the failure and leave the level.
        model.paused = true;
        AudioManager.playSound("common/sound.game.failed");
        if (model.pieceSet != null) {
            DiveGameFailDialog dlg = (DiveGameFailDialog) new DiveGameFailDialog(model).build(stage);
            dlg.onClose = new Runnable() {
                @Override
                public void run() {
                    livesView.refillLife();
                }
            };
            dlg.setCloseCallback(new Runnable() {
                @Override
                public void run() {
                    eventFail();
                    goMainScreen();
                }
            });
        } else {
            LevelFailDialog dlg = (LevelFailDialog) new LevelFailDialog(model).build(stage);
            //居中
            ActorUtil.centerDialog(dlg,stage);
            dlg.onContinue = new Runnable() {
                @Override
                public void run() {
                    livesView.refillLife();
                    refreshTopBag();
                }
            };
            dlg.setCloseCallback(new Runnable() {
                @Override
                public void run() {
                    eventFail();
                    goMainScreen();
                }
            });
        }
    }

    public float showRight(PieceItem wpi) {
        // Returns 0.4 when no piece remains. Otherwise currStep advances first, so a second call
        // during the animation cannot place the same step twice. The delay is arrival time plus
        // 0.2: 0.4 + 0.2 + 0.2 = 0.8 for a rotated piece.
        float delay = 0.4f;
        if (currStep < rightPieces.size()) {
            currStep++;
            float r = fly(wpi);
            clearQueueItems(0.4f);
            delay = r + 0.2f;
            // model.failed stays true while the piece flies and goes back to false just before the
            // next row is pushed.
            model.failed = true;
            stage.addAction(
                    Actions.sequence(
                            Actions.delay(delay),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    model.failed = false;
                                    checkNextStep();
                                }
                            })
                    )
            );
        }
        return delay;
    }

    public void showPrompImage() {
        // Starts from zero alpha even if the preview already showed it, then fades in while the
        // scale pops to 1.2 and settles back to 1.
        promptImage.getColor().a = 0;
        promptImage.setVisible(true);
        promptImage.addAction(
                Actions.sequence(
                        Actions.parallel(Actions.alpha(1f, 0.2f),
                                Actions.scaleTo(1.2f, 1.2f, 0.2f)),

                        Actions.scaleTo(1f, 1f, 0.2f)
                )
        );
    }

    public void showSuccess() {
        AudioManager.playSound("common/sound.game.success");
        ui.hintImage.addAction(Actions.sequence(Actions.alpha(0, 0.2f)));
        // Pausing stops the reminder finger, and completed marks the level as won for the model's
        // other users.
        model.paused = true;
        model.completed = true;

        hideUI();
        hideBgImage();
        showPrompImage();
        showEffect();

        //累计成功次数
        GameUserStore.getInstance().incrementSuccTimes();

        BaseDialog dlg = null;
        if (model.pieceSet != null) {
            //标记下
            DiveBridge bridge = DiveBridge.getInstance();
            int level = model.getLevel();
            List<Integer> finishedLevels = UiLoader.parseIntList(PrefsUtil.getString((Preferences) bridge.delegate, "finishedLevels", ""), ",");
            finishedLevels.add(level);
            String joined = UiLoader.joinIntegers(finishedLevels, ",");
            PrefsUtil.putString((Preferences) bridge.delegate, "finishedLevels", joined, true);
            Section cursor = (Section) model.pieceSet.buffer;
            cursor.capacity = 1;
            cursor.size = 1;

            dlg = (BaseDialog) new DiveSuccessDialog(model).build(stage);
        } else {
            dlg = (BaseDialog) new SuccessDialog(model).build(stage);
        }
        ActorUtil.centerDialog(dlg,stage);
        // The current level was pooled in addToDisposePool, so the pool may now reach the two
        // entries that checkDispose needs.
        checkDispose();
        eventFinished();
    }

    public void showWrong(PieceItem wpi) {
        // Removes listeners so the same wrong piece cannot be tapped twice. When maxStars is 0 or
        // below after the lost life, touches stay blocked for 0.5 s and then the failure dialog
        // opens.
        wpi.clearListeners();
        wpi.shakeWrong();
        livesView.loseLife();
        if (model.maxStars <= 0) {
            setCanTouch(false);
            stage.addAction(
                    Actions.delay(0.5f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setCanTouch(true);
                            showFailure();
                        }
                    }))
            );
        }

    }

    private void goHome(int tab) {
        // Tab 2 is used for challenge levels and 0 otherwise, matching the settings confirm path.
        CalleeHandler.navigateHome(tab);
    }

    private void goMainScreen() {
        // Story levels return to their story screen; other levels go home, on tab 2 for challenges
        // and tab 0 otherwise.
        if (model.storyParam != null) {
            GameHolder.get().goScreen(StoryScreen.class, new VMap().set("storyId", model.storyParam.getStoryId()));
        } else if (model.challengeParam != null) {
            goHome(2);
        } else {
            goHome(0);
        }
    }

    private class ThrowingRunnable implements Runnable {
        private final BaseGameScreen screen;

        ThrowingRunnable(BaseGameScreen screen) {
            this.screen = screen;
        }

        @Override
        public void run() {
            throw null;
        }
    }

    /**
     * Runnable that calls checkAutoplay on the screen it was given.
     */
    private class AutoplayRunnable implements Runnable {
        private final BaseGameScreen screen;

        AutoplayRunnable(BaseGameScreen screen) {
            this.screen = screen;
        }

        @Override
        public void run() {
            screen.checkAutoplay();
        }
    }
}
