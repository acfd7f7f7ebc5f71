/*
 * Offers to trade the level's timeMillis for a randomly boosted value, which is shown only partly
 * masked. A repeating timer task calls updateTradeValue every period seconds after initialDelay.
 * Each call re-rolls the boost, stores the result in bestTimeMillis and updates the masked label.
 * Selling copies the plain timeMillis into totalTimeMillis, while watching an ad (or its fallback)
 * copies the last rolled bestTimeMillis. Both paths cancel the timer first and then open the
 * result dialog.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

import app.event.EventUi;
import app.game.NumberAbbreviator;
import app.ui.DecoratedLabel;
import app.ui2.AntiqueUi;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;
import callee.CalleeHandler;
import levelData.LevelStats;
import puzzle.LevelContext;
import prefs.PrefsUtil;

import java.util.HashMap;

public class AntiqueTradingDialog extends RewardDialog {
    public LevelContext screen;
    /**
     * Field initializers run after super(false), so this and period already hold 3 when the
     * constructor schedules the task; later changes do not affect the running task.
     */
    public float initialDelay = 3;
    public float period = 3;
    public Timer.Task timerTask;
    public AntiqueUi ui = new AntiqueUi(0);

    public AntiqueTradingDialog(LevelContext screen) {
        super(false);
        this.screen = screen;
        if(this.timerTask != null)
        {
            this.timerTask.cancel();
        }
        // The task keeps firing until it is cancelled, and only the sell and watch-ad handlers
        // cancel it here.
        this.timerTask = new AntiqueTradingTimerTask(this);
        Timer.schedule(timerTask, initialDelay, period);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // This is checked every frame, so the ad tag follows the current availability of a
        // rewarded ad.
        ui.adTag.setVisible(PrefsUtil.isRewardAdAvailable());
    }

    @Override
    public void bindListeners() {
        ui.sellButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // Cancelling first stops further re-rolls; the sale then pays the unboosted
                // timeMillis, not the rolled value.
                timerTask.cancel();
                ((LevelStats) screen.stage.levelStats).totalTimeMillis = ((LevelStats) screen.stage.levelStats).timeMillis;
                AntiqueTradingResultDialog dialog = (AntiqueTradingResultDialog) new AntiqueTradingResultDialog(screen).build(getStage());
            }
        });
        ((DecoratedLabel) ui.watchAdButton).addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // Cancelling before the ad keeps bestTimeMillis fixed while it plays, so the
                // callback pays exactly the last value the player saw.
                timerTask.cancel();
                EventUi.showAdOrFallback(getStage(), new Runnable() {
                    @Override
                    public void run() {
                        ((LevelStats) screen.stage.levelStats).totalTimeMillis = ((LevelStats) screen.stage.levelStats).bestTimeMillis;
                        AntiqueTradingResultDialog dialog = (AntiqueTradingResultDialog) new AntiqueTradingResultDialog(screen).build(getStage());
                    }
                }, null);

            }
        });
        ((ImageButton) ui.infoButton).addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // Clearing pending actions lets a second tap restart the fade from transparent.
                // The panel then shows for 0.2 s of fade-in, 3 s of hold and 0.1 s of fade-out.
                ui.infoGroup.clearActions();
                ui.infoGroup.setColor(Color.CLEAR);
                ui.infoGroup.addAction(Actions.sequence(
                        Actions.visible(true),
                        Actions.alpha(1.f, 0.2f),
                        Actions.delay(3),
                        Actions.alpha(0, 0.1f),
                        Actions.visible(false)
                ));
            }
        });
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/antique_trading_dialog.xml");
        ui.bindActors(this);
        // The secondary label shows the unboosted base value, while the primary label gets the
        // masked boosted value.
        ui.secondaryLabel.setText(NumberAbbreviator.abbreviate(((LevelStats) screen.stage.levelStats).timeMillis));

        updateTradeValue();
    }

    @Override
    public void initUI() {
        addAdItem(false);
        addTicketItem(true);

        layoutItems();
        playEntranceAnimation();
    }

    public final void updateTradeValue() {
        long value = ((LevelStats) screen.stage.levelStats).timeMillis;

        // The weights sum to 100. Key 1 doubles the value, 4 multiplies it by 1.5, 2 by 4 and 3 by
        // 8, and 5 leaves it unchanged.
        HashMap<Integer, Integer> rates = new HashMap<>();
        rates.put(1, 55);
        rates.put(2, 5);
        rates.put(3, 1);
        rates.put(4, 38);
        rates.put(5, 1);
        int rateSet = (Integer) CalleeHandler.pickRandomKey(rates);

        // 通过多种方式提升价值
        switch (rateSet) {
            case 1:
                value *= 2;
                break;
            case 2:
                value *= 4;
                break;
            case 3:
                value *= 8;
                break;
            // Example: a value of 1001 gives 1001 * 1.5 = 1501.5, which is stored as 1501.
            case 4:
                // The cast to long truncates the fraction.
                value = (long)(value * 1.5);
                break;
            case 5:
            default:
                break;
        }
        ((LevelStats) screen.stage.levelStats).bestTimeMillis = value;

        // The mask keeps the first character and every comma, and turns each other character into
        // '?', so "12,345" becomes "1?,???". Text shorter than four characters shows only "???".
        String str = NumberAbbreviator.abbreviate(value);
        StringBuilder sb = new StringBuilder();
        if (str.length() >= 4) {
            char[] chars = str.toCharArray();
            // The first character goes through Integer.parseInt, so it must be a digit or a
            // NumberFormatException is thrown.
            sb.append(Integer.parseInt("" + chars[0]));

            for (int i = 1; i < chars.length; i++) {
                if (chars[i] == ',') {
                    sb.append(",");
                } else {
                    sb.append("?");
                }
            }
        } else {
            sb.append("???");
        }

        ui.primaryLabel.setText(sb.toString());
    }

    @Override
    public void postProcessUI() {
        // getStage() returns null until the dialog is on a stage, so alignment is skipped in that
        // case.
        Stage stage = getStage();
        if (stage != null) {
            ActorUtil.alignToStage(ui.topGroup, stage, 2);
        }
    }
}
