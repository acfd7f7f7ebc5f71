/*
 * Static UI flows built on shared game state. They cover a one-time rating dialog and a flying
 * progress widget that adds amounts to the weekly event and saves it through EventManager. A
 * mode-repeat counter kept in the settings preferences opens a dialog on the tenth finish in a row
 * in one mode. A rewarded-ad request hands its result back on the libGDX thread. Each flow that
 * takes an after runnable runs it either at once or from a dialog's close callback.
 */
package app.event;

import cn.lorrolix.choosePuzzle.entity.LevelType;
import cn.lorrolix.event.EventState;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import app.ads.AdServiceImpl;

import app.dialog.RateDialog;
import app.dialog.MoreGameModeDialog;

import app.widget.EventProgressActor;

import app.game.GameUserStore;
import state.PreviewState;
import prefs.PrefsUtil;
import app.service.AdService;

public class EventUi {
    /**
     * 当前关卡为 40 且尚未显示过时弹出 {@link RateDialog}，关闭后执行 after；否则直接执行 after。
     */
    public static void showCollectStar(Stage stage, Runnable after) {
        // The comment flag is set and saved as soon as the dialog opens, so later calls at level
        // 40 go straight to after.
        boolean shouldPurchase = GameUserStore.getInstance().getBasicLevels() == 40
                && GameUserStore.getInstance().readGameUser2().comment == 0;
        if (shouldPurchase) {
            PreviewState user = GameUserStore.getInstance().readGameUser2();
            RateDialog dialog = (RateDialog) new RateDialog().build(stage);
            // Starts fully transparent and fades to alpha 1 over 0.2 s with exp5 easing.
            dialog.setColor(Color.CLEAR);
            dialog.addAction(Actions.alpha(1, 0.2f, Interpolation.exp5));
            user.comment = 1;
            GameUserStore.getInstance().saveUser(user);
            dialog.setCloseCallback(after);
        } else {
            after.run();
        }
    }

    /**
     * 事件进行中、未达成目标且类型匹配时，将进度控件从屏幕左侧外移到 (pos.x, pos.y)。
     * <br>动画结束后增加进度，刷新并保存数据。
     */
    public static void showStarFlyAnimation(String eventType, int amount, Stage stage, Vector2 pos, float delay) {
        // May create and save a new event if the saved one is no longer usable.
        EventProgress progress = EventManager.getInstance().loadOrCreateEvent();
        if (progress.getState() == EventState.started && !progress.isTargetReached() && progress.data.eventType.equals(eventType)) {
            EventProgressActor flying = new EventProgressActor(progress);
            // x = -width places the widget just past the left edge, so the move slides it in.
            flying.setPosition(-flying.getWidth(), pos.y);
            stage.addActor(flying);
            // Timeline: delay, a 0.2 s move, a 0.2 s pause, then the update; e.g. delay 0.5
            // changes the count at 0.9 s.
            flying.addAction(Actions.sequence(Actions.delay(delay), Actions.moveTo(pos.x, pos.y, 0.2f)
                    , Actions.delay(0.2f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // No clamp at the target: 28 + 5 gives 33, and from then on later
                            // calls skip the animation because isTargetReached is true.
                            flying.progress.collected += amount;
                            flying.refresh();

                            EventManager.getInstance().saveEvent(flying.progress);
                        }
                    })
            ));
        }
    }

    /**
     * 记录上次完成的模式；同一模式累计完成 10 次时重置计数并显示 {@link MoreGameModeDialog}，关闭后执行 after。
     * 其他情况直接执行 after。
     */
    public static void checkLastFinishedMode(Stage stage, Runnable after) {
        // Defaults to the basic mode's type when nothing is stored, so a first finish in basic
        // counts as a repeat.
        String lastMode = PrefsUtil.getString(GameUserStore.getInstance().settingsPrefs, "lastFinishedMode", LevelType.basic.getType());
        String curMode = GameUserStore.getInstance().getLastPlayMode();
        boolean lastFinsihedSame = lastMode.equals(curMode);
        if (lastFinsihedSame) {
            // Example: basic stored with count 9 and basic finished again gives 10, which resets
            // the count to 0 and opens the dialog; at count 3 it becomes 4 and after runs at once.
            int count = 1 + PrefsUtil.getInteger(GameUserStore.getInstance().settingsPrefs, "lastFinishedCount", 0);
            PrefsUtil.putInteger(GameUserStore.getInstance().settingsPrefs, "lastFinishedCount", count, true);
            count = PrefsUtil.getInteger(GameUserStore.getInstance().settingsPrefs, "lastFinishedCount", 0);
            if (count >= 10) {
                PrefsUtil.putString(GameUserStore.getInstance().settingsPrefs, "lastFinishedMode", curMode, false);
                PrefsUtil.putInteger(GameUserStore.getInstance().settingsPrefs, "lastFinishedCount", 0, true);
            } else {
                after.run();
                return;
            }
        } else {
            // A different mode starts a new run at 1, so ten finishes in a row in one mode are
            // needed before the dialog appears.
            PrefsUtil.putString(GameUserStore.getInstance().settingsPrefs, "lastFinishedMode", curMode, false);
            PrefsUtil.putInteger(GameUserStore.getInstance().settingsPrefs, "lastFinishedCount", 1, true);
            after.run();
            return;
        }
        ((MoreGameModeDialog) new MoreGameModeDialog(curMode).build(stage)).setCloseCallback(after);
    }

    /**
     * 通过广告服务发送请求；回调成功时执行 onSuccess，失败时显示错误消息并执行 onFailure。
     */
    public static void showAdOrFallback(Stage stage, Runnable onSuccess, Runnable onFailure) {
        // With no reward ad available nothing runs, neither onSuccess nor onFailure; the same
        // holds when LorroLix.adService is null.
        if (PrefsUtil.isRewardAdAvailable()) {
            LorroLixCallback callback = new LorroLixCallback() {
                @Override
                public void callback(final LorroLixCallback.CallbackData callbackData) {
                    // postRunnable moves the result handling, and both runnables, onto the libGDX
                    // render thread, whatever thread delivers the callback.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (callbackData.result) {
                                if (onSuccess != null) {
                                    onSuccess.run();
                                }
                            } else {
                                PrefsUtil.showMessage(LorroLix.localization.getString(callbackData.msg), stage);
                                if (onFailure != null) {
                                    onFailure.run();
                                }
                            }
                        }
                    });
                }
            };
            AdService adService = LorroLix.adService;
            if (adService != null) {
                AdServiceImpl handler = (AdServiceImpl) adService;
                // The callback is stored before message 6 is sent; adService must be an
                // AdServiceImpl or the cast throws ClassCastException.
                handler.rewardCallback = callback;
                handler.sendEmptyMessage(6);
            }
        }
    }
}
