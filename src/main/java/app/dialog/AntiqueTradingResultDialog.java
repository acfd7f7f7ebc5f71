/*
 * Shows the result screen of an antique trading level and pays out its rewards with flying-coin
 * animations. The constructor caches how many ad-backed claims remain today. initUI fills the
 * labels, opens at most one claim button based on the gap between the earned cash
 * (levelStats.totalTimeMillis) and the item's origPrice, and lays out the reward tabs. show keeps
 * touch off, and one second later flies prestige to gemTab, stars to chestTab and cash to adTab
 * side by side. The end of the cash step re-enables touch and slides the bottom buttons in. Each
 * claim button changes the cash total, refreshes the labels and flies only the added amount.
 */
package app.dialog;

import app.event.EventUi;
import app.game.DataSubmitter;
import app.game.GameUserStore;
import app.game.NumberAbbreviator;
import app.ui2.AntiqueResultUi;
import app.ui2.ColorConstants;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;
import cn.lorrolix.screens.LabelValueUpdater;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.lorrolix.common.LorroLix;
import actor.PieceGroup;
import levelData.AntiqueLevelData;
import levelData.LevelStats;
import puzzle.LevelContext;
import app.effect.CoinFlyAction;
import topbag.TopBagItem;
import topbag.PrestigeItem;
import widget.ClaimTagActor;
import prefs.PrefsUtil;
import app.guide.UiLoader;

import java.util.List;

/**
 * Reward dialog whose cash figure is levelStats.totalTimeMillis of the level's stage; every method
 * here reads or writes that one field, so a claim changes what refreshCashLabels and any later
 * flight see.
 */
public class AntiqueTradingResultDialog extends RewardDialog {
    public AntiqueResultUi ui = new AntiqueResultUi();
    public LevelContext cityData;

    /**
     * Ad claims still allowed today for each button, fixed at construction from the per-day
     * counters; a claim raises the stored counter, while these fields keep their construction-time
     * values for the labels written by showClaimTag.
     */
    public int originalClaimCount;
    public int doubleClaimCount;
    /**
     * The level definition cast to AntiqueLevelData; its origPrice is the reference the earned
     * cash is measured against, and the cast throws ClassCastException for any other definition
     * type.
     */
    public AntiqueLevelData claimItem;

    public AntiqueTradingResultDialog(LevelContext cityData) {
        super(false);
        this.cityData = cityData;
        claimItem = (AntiqueLevelData) cityData.levelDefinition;
        // Example: with 3 original-claim ads watched today, originalClaimCount is 5 - 3 = 2; with
        // 7 watched, 5 - 7 = -2 is clamped to 0 below.
        int watchOriginalCount = GameUserStore.getInstance().getTodayCount("watch_ad_original_claim");
        int watchDoubleCount = GameUserStore.getInstance().getTodayCount("watch_ad_double_claim");
        // remaining ad claims, never below zero
        originalClaimCount = 5 - watchOriginalCount;
        doubleClaimCount = 5 - watchDoubleCount;
        if (originalClaimCount < 0) {
            originalClaimCount = 0;
        }
        if (doubleClaimCount < 0) {
            doubleClaimCount = 0;
        }

    }

    @Override
    public void bindListeners() {
        // Next runs the collect-star animation first and checks the last finished mode with a
        // LevelFinishTask only from its callback, so the two steps never overlap.
        ui.next.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                EventUi.showCollectStar(getStage(), new Runnable() {
                    @Override
                    public void run() {
                        EventUi.checkLastFinishedMode(getStage(), new LevelFinishTask(AntiqueTradingResultDialog.this));
                    }
                });
            }
        });
        // The original-price claim acts only from the ad callback; the third argument to
        // showAdOrFallback is null.
        ui.originalClaim.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                EventUi.showAdOrFallback(getStage(), new Runnable() {
                    @Override
                    public void run() {
                        // Hidden before anything else so the claim cannot be used twice, then the
                        // daily counter rises and touch is disabled until ShowDialogRunnable takes
                        // over after the flight.
                        ui.originalClaimGroup.setVisible(false);
                        GameUserStore.getInstance().addTodayCount("watch_ad_original_claim", 1);
                        setCanTouch(false);
                        ((LevelStats) cityData.stage.levelStats).totalTimeMillis += claimItem.origPrice;
                        refreshCashLabels();
                        flyCashToTarget(claimItem.origPrice, ui.cashActor, new ShowDialogRunnable(AntiqueTradingResultDialog.this));
                        showClaimTag();
                    }
                }, null);
            }
        });
        ui.doubleClaim.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                EventUi.showAdOrFallback(getStage(), new Runnable() {
                    @Override
                    public void run() {
                        ui.doubleClaimGroup.setVisible(false);
                        GameUserStore.getInstance().addTodayCount("watch_ad_double_claim", 1);
                        setCanTouch(false);
                        LevelStats levelStats = cityData.stage.levelStats;
                        // curTime is read before the add, so the total doubles (1200 becomes 2400)
                        // while only the added 1200 flies and is credited.
                        long curTime = levelStats.totalTimeMillis;
                        levelStats.totalTimeMillis += curTime;
                        refreshCashLabels();
                        // Unlike the original claim, this flight ends with a ResumeTouchTask.
                        flyCashToTarget(curTime, ui.cashActor, new ResumeTouchTask(AntiqueTradingResultDialog.this));
                        showClaimTag();
                    }
                }, null);
            }
        });
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/antique_trading_result_dialog.xml");
        ui.bindActors(this);
    }

    @Override
    public void initUI() {
        // The prestige label shows levelStats.attempts and the star label shows hintCount, the
        // same amounts show later flies; both groups appear only when the level was completed.
        ui.prestigeLabel.setText("+" + cityData.stage.levelStats.attempts);
        ui.starLabel.setText("+" + cityData.stage.levelStats.hintCount);
        ui.prestigeGroup.setVisible(cityData.completed);
        ui.starGroup.setVisible(cityData.completed);
        // The name key ends with the level number; a missing string becomes an empty label rather
        // than null.
        String name = LorroLix.localization.getString("vantique/antique_name_ele" + cityData.getLevel());
        if (name == null) name = "";
        ui.nameLabel.setText(name);

        // Positive when the earned cash exceeds origPrice and negative when it falls short, e.g.
        // 1200 - 1000 = 200.
        long dis = cityData.stage.levelStats.totalTimeMillis - claimItem.origPrice;



        refreshCashLabels();
        // Both claim groups start hidden and at most one is reopened: a positive dis offers the
        // double claim, while zero or negative offers the original-price claim. Each is reopened
        // only while reward ads are available and its daily count is above zero. Example: dis 200
        // with doubleClaimCount 0 leaves both groups hidden.
        ui.doubleClaimGroup.setVisible(false);
        ui.originalClaimGroup.setVisible(false);
        if (PrefsUtil.isRewardAdAvailable()) {
            if (dis > 0) {
                if (doubleClaimCount > 0) {
                    ui.doubleClaimGroup.setVisible(true);
                }
            } else {
                if (originalClaimCount > 0) {
                    ui.originalClaimGroup.setVisible(true);
                }
            }
        }
        // With no claim button shown, Next moves up 60 to fill the empty space.
        if (!ui.doubleClaimGroup.isVisible() && !ui.originalClaimGroup.isVisible()) {
            ui.next.moveBy(0, 60);
        }

        // The claim tag appears only when the earned cash differs from origPrice; a dis of exactly
        // 0 shows none.
        if (dis != 0) {
            showClaimTag();
        }

        // Scaling.fit keeps the piece group's aspect ratio inside imageGroup: a 400x200 group in a
        // 300x300 area fits to 300x150, so both scale factors are 0.75.
        Group showGroup = new PieceGroup((AntiqueLevelData) cityData.levelDefinition);
        float w = ui.imageGroup.getWidth();
        float h = ui.imageGroup.getHeight();
        Vector2 vector2 = Scaling.fit.apply(showGroup.getWidth(), showGroup.getHeight(), w, h);
        showGroup.setScale(vector2.x / showGroup.getWidth(), vector2.y / showGroup.getHeight());
        // Clearing removes whatever imageGroup held before the preview is added and centred.
        ui.imageGroup.clear();
        ui.imageGroup.addActor(showGroup);
        ActorUtil.centerInParent(showGroup);

        addAdItem(true);
        // The prestige item is also kept as gemTab, the target of the prestige flight in show, so
        // show depends on initUI having set it.
        PrestigeItem prestigeItem = new PrestigeItem();
        gemTab = prestigeItem;
        items.add(prestigeItem);

        addChestItem();

        layoutItems();
        playEntranceAnimation();

        // The bottom buttons start hidden, 300 below their laid-out position; show makes them
        // visible and moves them back up by the same 300.
        ui.bottomGroup.setVisible(false);
        ui.bottomGroup.addAction(Actions.sequence(Actions.moveBy(0, -300)));
    }

    /**
     * Sets the abbreviated cash total, then the signed difference from origPrice. A non-negative
     * difference gets "+" and the positive color; a negative one is flipped and gets "-" and the
     * negative color, e.g. 800 against 1000 shows "-200".
     */
    public final void refreshCashLabels() {
        ui.cashLabel.setText(NumberAbbreviator.abbreviate(cityData.stage.levelStats.totalTimeMillis));
        long dis = cityData.stage.levelStats.totalTimeMillis - claimItem.origPrice;
        if (dis >= 0) {
            LabelValueUpdater.updateLabel(dis, new StringBuilder("+"), ui.disCashLabel);
            ui.disCashLabel.setColor(ColorConstants.positiveColor);
        } else {
            LabelValueUpdater.updateLabel(0-dis, new StringBuilder("-"), ui.disCashLabel);
            ui.disCashLabel.setColor(ColorConstants.negativeColor);
        }

    }

    /**
     * Flies the amount from the centre of target to the ad tab's image. time is split by
     * splitDigitsLong and one coin flies per list entry. Each landing plays the coin sound and
     * credits that entry to the user's cash and to the ad tab's count, so crediting happens coin
     * by coin. onComplete may be null; otherwise it runs 0.5 seconds after the flight's onFinish.
     */
    public final void flyCashToTarget(long time, Actor target, Runnable onComplete) {
        Vector2 start = target.localToStageCoordinates(new Vector2(target.getWidth() / 2, target.getHeight() / 2));
        Vector2 end = adTab.getImgStageCoordinates();
        List<Long> cashList = UiLoader.splitDigitsLong(time);
        CoinFlyAction action = new CoinFlyAction(cashList.size()) {
            @Override
            public Actor createIcon() {
                return UiLoader.findActor("cash");
            }
        };
        action.listener = new CoinFlyAction.FlyListener() {
            @Override
            public void onCoinLanded(int index) {
                AudioManager.playSound("common/sound.coin");
                GameUserStore.getInstance().addCash(cashList.get(index));
                if (adTab != null) {
                    adTab.incrCount(cashList.get(index));
                }
            }
        };
        action.coinInterval = 0.1f;
        action.duration = 0.3f;
        action.startPosition = start;
        action.endPosition = end;
        action.onFinish = new Runnable() {
            @Override
            public void run() {
                AntiqueTradingResultDialog.this.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (onComplete != null) {
                            onComplete.run();
                        }
                    }
                })));
            }
        };
        // The flight is added to the stage itself, not to this dialog.
        getStage().addActor(action);
        action.start();
    }

    public final void showClaimTag() {
        // Clearing first keeps a single tag when this runs more than once, as it does when a claim
        // follows initUI.
        ui.tagGroup.clear();
        ClaimTagActor tagActor = new ClaimTagActor(cityData);
        ui.tagGroup.addActor(tagActor);
        // The tag waits one second, jumps to scale 10, becomes visible, then shrinks to 1 while
        // fading to full alpha over 0.2 seconds.
        tagActor.addAction(Actions.sequence(Actions.delay(1), Actions.scaleTo(10, 10), Actions.visible(true),
                Actions.parallel(Actions.scaleTo(1, 1, 0.2f, Interpolation.pow2Out),
                        Actions.alpha(1, 0.2f, Interpolation.pow2Out))));
        // The count labels are filled from the fields set in the constructor.
        ui.originalClaimNumLabel.setText(originalClaimCount);
        ui.doubleClaimNumLabel.setText(doubleClaimCount);
    }

    /** A chest of the star tab filled up: the tab pulses to be opened. */
    public final void showOpenChestButton() {
        // Centring the origin makes the pulse grow from the middle, up to 1.2 and back to 1,
        // taking 0.2 seconds each way.
        chestTab.setOrigin(chestTab.getWidth() / 2, chestTab.getHeight() / 2);
        chestTab.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1, 1, 0.2f)));
    }

    @Override
    public void postProcessUI() {
        Stage stage = getStage();
        // getStage is null while the dialog is not on a stage, and the top group is aligned only
        // when it is.
        if (stage != null) {
            ActorUtil.alignToStage(ui.topGroup, stage, 2);
        }
    }

    @Override
    public void show() {
        super.show();
        // Touch stays off from here until the cash step below ends, so no button responds during
        // the reward flights.
        setCanTouch(false);
        // After one second the prestige, star and cash flights all start in the same frame and run
        // side by side; only the cash step decides when touch returns.
        addAction(Actions.delay(1, Actions.run(new Runnable() {
            @Override
            public void run() {
                if (cityData.stage.levelStats.attempts > 0) {
                    int count = cityData.stage.levelStats.attempts;
                    Actor prestigeActor = ui.prestigeActor;
                    Vector2 start = prestigeActor.localToStageCoordinates(new Vector2(prestigeActor.getWidth() / 2, prestigeActor.getHeight() / 2));
                    Vector2 end = gemTab.getImgStageCoordinates();
                    // One prestige icon flies per entry of splitDigits(count); each landing adds
                    // that entry to the stored prestige and to gemTab's count.
                    List<Integer> list = UiLoader.splitDigits(count);
                    CoinFlyAction action = new CoinFlyAction(list.size()) {
                        public Actor createIcon() {
                            return UiLoader.findActor("prestige");
                        }
                    };
                    action.listener = new CoinFlyAction.FlyListener() {
                        public void onCoinLanded(int coinIndex) {
                            AudioManager.playSound("common/sound.coin");
                            GameUserStore.getInstance().addPrestige(list.get(coinIndex));
                            gemTab.incrCount(list.get(coinIndex));
                        }
                    };
                    action.coinInterval = 0.1f;
                    action.duration = 0.3f;
                    action.startPosition = start;
                    action.endPosition = end;
                    action.onFinish = new Runnable() {
                        public void run() {
                            addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                                @Override
                                public void run() {

                                }
                            })));
                        }
                    };
                    getStage().addActor(action);
                    action.start();
                }
                if (cityData.stage.levelStats.hintCount > 0) {
                    int count = cityData.stage.levelStats.hintCount;
                    Actor companyActor = ui.starActor;
                    Vector2 start = companyActor.localToStageCoordinates(new Vector2(companyActor.getWidth() / 2, companyActor.getHeight() / 2));
                    Vector2 end = chestTab.getImgStageCoordinates();
                    List<Integer> cashList = UiLoader.splitDigits(count);
                    CoinFlyAction action = new CoinFlyAction(cashList.size()) {
                        @Override
                        public Actor createIcon() {
                            return UiLoader.findActor("star");
                        }
                    };
                    action.listener = new CoinFlyAction.FlyListener() {
                        @Override
                        public void onCoinLanded(int index) {
                            AudioManager.playSound("common/sound.coin");
                            TopBagItem item = (TopBagItem)chestTab;
                            // isTreasuredAfterIncr is asked with this coin's amount before
                            // chestTab.incrCount adds it, and a true result pulses the chest tab
                            // through showOpenChestButton.
                            boolean isTreasured = item.isTreasuredAfterIncr(cashList.get(index));
                            if (isTreasured) {
                                showOpenChestButton();
                            }
                            GameUserStore store = GameUserStore.getInstance();
                            // Stars are stored by reading, adding and writing back on the user
                            // store.
                            store.setStars(store.getStars() + cashList.get(index));
                            chestTab.incrCount(cashList.get(index));
                        }
                    };
                    action.coinInterval = 0.1f;
                    action.duration = 0.3f;
                    action.startPosition = start;
                    action.endPosition = end;
                    action.onFinish = new Runnable() {
                        @Override
                        public void run() {
                            addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                                @Override
                                public void run() {

                                }
                            })));
                        }

                    };
                    getStage().addActor(action);
                    action.start();
                }

                // When cash was earned, the flight's completion refreshes the tabs, submits the
                // user, re-enables touch, records the dialog as shown and slides the bottom group
                // up. When none was earned, the same happens at once, except that the tabs are not
                // refreshed and recordDialogShown is not called.
                if (cityData.stage.levelStats.totalTimeMillis > 0) {
                    flyCashToTarget(cityData.stage.levelStats.totalTimeMillis, ui.cashActor, new Runnable() {
                        @Override
                        public void run() {
                            refreshTabs();
                            DataSubmitter.submitUser();
                            setCanTouch(true);
                            PrefsUtil.recordDialogShown();
                            ui.bottomGroup.addAction(Actions.sequence(Actions.visible(true), Actions.moveBy(0, 300, 0.2f, Interpolation.pow2)));
                        }
                    });
                } else {
                    DataSubmitter.submitUser();
                    setCanTouch(true);
                    ui.bottomGroup.addAction(Actions.sequence(Actions.visible(true), Actions.moveBy(0, 300, 0.2f, Interpolation.pow2)));
                }
            }
        })));
        // Runs without the one-second delay: a single collectStar fly starts at x 50, 100 above
        // the stage-space bottom-left corner of the image group.
        Vector2 vector2 = ui.imageGroup.localToStageCoordinates(new Vector2(0, 0));
        Vector2 start = new Vector2(50, vector2.y + 100);
        EventUi.showStarFlyAnimation("collectStar", 1, getStage(), start, 1);
    }
}
