/*
 * Failure dialog for a triple level that shares the level's TripleView and its model. initUI shows
 * the level number, shows the remove-ads group only while ads are not removed, and records the
 * showing. Exit ends the game at the current level. Continue plays an ad or fallback, then grants
 * 60 more seconds and resumes play. Remove-ads opens that offer.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.event.EventUi;
import text.LabelFormatter;
import app.ui.ButtonActor;
import app.ui.DecoratedLabel;
import app.ui2.AdSignalRequest;
import app.util.AudioManager;
import app.util.UiBinder;
import callee.CalleeHandler;
import prefs.PrefsUtil;
import triple.TripleModel;
import triple.TripleView;

/**
 * 3连失败对话框
 */
public class TripleFailDialog extends RewardDialog {
    public AdSignalRequest ui = new AdSignalRequest(8);
    public TripleView gameState;// 游戏状态
    public TripleModel stats;// 统计数据

    public TripleFailDialog(TripleView gameState) {
        super(true);

        this.gameState = gameState;
        // stats is the model held at construction; later code reads gameState.model directly.
        this.stats = gameState.model;
    }

    @Override
    public void initUI() {
        // 关卡数
        LabelFormatter.setTextWithNumber(new StringBuilder("Lv "), stats.level, (Label)ui.levelLabel);

        ((Group)ui.removeAdsGroup).setVisible(!PrefsUtil.isAdsRemoved());
        PrefsUtil.recordDialogShown();
    }

    @Override
    public void bindUI() {
        // The XML must be bound before the layout picks up its actors, and initUI reads those
        // actors, so it depends on this having run first.
        UiBinder.bind(this, "ui/dialog/triple_fail_dialog.xml");
        ui.bindActors(this);
    }

    @Override
    public void bindListeners() {
        // 退出游戏
        ((ButtonActor)ui.exitButton).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                CalleeHandler.exitGame(stats.level);
            }
        });

        // 看广告继续游戏
        ((DecoratedLabel)ui.continueButton).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                EventUi.showAdOrFallback(getStage(), new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is hidden and quit is cleared before the limit grows, e.g. 90
                        // seconds becomes 150. resume comes last, so play restarts with the new
                        // limit.
                        hide(null);
                        gameState.model.quit = false;// 没有退出

                        // 奖励60秒
                        gameState.model.levelData.timeLimit += 60;
                        gameState.resume();
                    }
                }, null);
            }
        });

        // 移除广告
        ((ImageButton)ui.removeAdsButton).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                CalleeHandler.openRemoveAds(0);
            }
        });
    }
}
