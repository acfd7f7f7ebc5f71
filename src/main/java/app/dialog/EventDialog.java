/*
 * Shows the progress of one weekly event, taken as an EventProgress at construction, and lets the
 * player claim its reward. initUI fills the bar, the counter, the time left while the event has
 * started, and the reward text. The claim button is visible only when the target is reached and
 * the reward is not yet received. Clicking it pays through receive, which saves the progress and
 * submits the user data, then closes the dialog.
 */
package app.dialog;

import java.util.Map;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.event.EventManager;
import app.event.EventProgress;
import app.game.DataSubmitter;
import app.game.GameUserStore;
import app.ui.NinePatchProgressBar;
import app.util.AudioManager;
import app.util.UiBinder;
import cn.lorrolix.event.EventState;
import cn.lorrolix.frame.BaseDialog;
import com.lorrolix.common.LorroLix;

/**
 * The weekly event: stars collected out of the target, the time left, the reward, and the button
 * that claims the reward once the target is reached.
 */
public class EventDialog extends BaseDialog {
    public EventProgress progress;
    public NinePatchProgressBar progressBar;
    public Label progressLabel;
    public Label timeLabel;
    public Label rewardLabel;
    public Actor receiveButton;

    public EventDialog(EventProgress progress) {
        this.progress = progress;
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/event_dialog.xml");
        progressBar = findActor("progressBar");
        progressLabel = findActor("progressLabel");
        timeLabel = findActor("timeLabel");
        rewardLabel = findActor("rewardLabel");
        receiveButton = findActor("receive");
    }

    @Override
    public void initUI() {
        ((Label) findActor("title")).setText(LorroLix.localization.getString("vsection/section_name_event"));
        progressBar.maxValue = progress.data.targetCount;
        progressBar.setProgress(progress.collected);
        // The counter is capped at the target while the bar gets the raw count: 12 collected
        // against a target of 10 shows 10/10.
        progressLabel.setText(Math.min(progress.collected, progress.data.targetCount) + "/" + progress.data.targetCount);
        timeLabel.setText(progress.getState() == EventState.started ? EventManager.formatRemaining(progress.data) : "");
        StringBuilder rewards = new StringBuilder();
        // Each reward shows only its amount after an x, with two spaces between entries and no
        // key. For example, coin 50 and another entry 3 give "x50  x3" in the map's iteration
        // order.
        for (Map.Entry<String, Integer> reward : progress.data.eventRewards.entrySet()) {
            rewards.append(rewards.length() > 0 ? "  " : "").append("x").append(reward.getValue());
        }
        rewardLabel.setText(rewards.toString());
        receiveButton.setVisible(progress.isTargetReached() && !progress.received);
    }

    @Override
    public void bindListeners() {
        bindClickListener(receiveButton, new Runnable() {
            @Override
            public void run() {
                receive();
                hide(closeCallback);
            }
        });
    }

    /** Pays the reward (coins) once and marks it received. */
    public void receive() {
        // This guard stops a repeated click, or an unmet target, from paying twice. Only the
        // "coin" entry is paid out; other reward keys are not granted here.
        if (progress.received || !progress.isTargetReached()) {
            return;
        }
        Integer coins = progress.data.eventRewards.get("coin");
        if (coins != null) {
            GameUserStore store = GameUserStore.getInstance();
            store.setCoins(store.getCoins() + coins);
            AudioManager.playSound("common/sound.coin");
        }
        progress.received = true;
        EventManager.getInstance().saveEvent(progress);
        DataSubmitter.submitUser();
    }
}
