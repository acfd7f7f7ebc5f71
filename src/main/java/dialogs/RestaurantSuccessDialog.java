/*
 * Parses the order's score from params.displayName, then fills imageGroup with the ordered dishes
 * and adds a score item to the top bar. initUI also writes the stored score plus this order's
 * score back to the settings. show saves progress, turns touch off, and starts an icon flight from
 * the score actor to the score item, which is handed a RefreshTouchTask to run when it finishes.
 * ok calls CalleeHandler.openRestaurant.
 */
package dialogs;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;

import java.util.List;

import app.dialog.CoinPickListener;
import app.dialog.DelayedRunnable;
import app.dialog.RefreshTouchTask;
import app.dialog.RewardDialog;
import app.dialog.SaveProgressTask;
import app.effect.CoinFlyAction;
import app.game.GameUserStore;
import app.guide.UiLoader;
import app.util.ActorFactory;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;
import callee.CalleeHandler;
import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import prefs.PrefsUtil;
import puzzle.LevelContext;
import topbag.MyScoreItem;
import topbag.TopBagItem;

/**
 * A customer's order was served: the dishes and the restaurant score the order pays
 * (params.displayName). Showing it saves the restaurant progress (SaveProgressTask) and flies the
 * score to the score item on top; "ok" goes back to the restaurant's orders.
 */
public class RestaurantSuccessDialog extends RewardDialog {
    public LevelContext session;
    public int score;
    public TopBagItem topBagItem;
    public Label scoreLabel;
    public Group imageGroup;
    public Actor scoreActor;
    public Actor okButton;

    public RestaurantSuccessDialog(LevelContext session) {
        super(true);
        this.session = session;
        // Integer.parseInt throws NumberFormatException for text that is not a number and for
        // null, so either case leaves a score of 0.
        try {
            score = Integer.parseInt(session.restaurantState.params.displayName);
        } catch (NumberFormatException e) {
            score = 0;
        }
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/restaurant_success_dialog.xml");
        scoreLabel = findActor("scoreLabel");
        imageGroup = findActor("imageGroup");
        scoreActor = findActor("scoreActor");
        okButton = findActor("ok");
    }

    @Override
    public void initUI() {
        scoreLabel.setText(score);
        List<BaseLevelDataDefinition> dishes = session.restaurantState.levelData.orders;
        // Each dish gets an equal slice of the group's width; max(1, ...) avoids dividing by zero
        // when there are no orders. For example, a 300-wide group with 3 dishes gives slots of
        // 100.
        float slot = imageGroup.getWidth() / Math.max(1, dishes.size());
        for (int i = 0; i < dishes.size(); i++) {
            Actor dish = ActorFactory.createImage(dishes.get(i).getImage());
            // Each dish is scaled to fit its slot and centred in it: an 80-wide dish in slot 1 of
            // width 100 sits at x = 100 + (100 - 80) / 2 = 110.
            Vector2 size = Scaling.fit.apply(dish.getWidth(), dish.getHeight(), slot, imageGroup.getHeight());
            dish.setSize(size.x, size.y);
            dish.setPosition(slot * i + (slot - size.x) / 2, (imageGroup.getHeight() - size.y) / 2);
            imageGroup.addActor(dish);
        }
        // The score item joins items before layoutItems runs, so it is laid out with the rest;
        // show later reads its image position as the flight target.
        topBagItem = new MyScoreItem();
        items.add(topBagItem);
        layoutItems();
        playEntranceAnimation();
        GameUserStore store = GameUserStore.getInstance();
        // The new total is the stored score plus this order's score. It is written each time
        // initUI runs, so running it twice counts the order twice.
        PrefsUtil.putLong(store.settingsPrefs, "score", store.getScore() + score, true);
    }

    @Override
    public void bindListeners() {
        bindClickListener(okButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                CalleeHandler.openRestaurant();
            }
        });
    }

    @Override
    public void show() {
        // The dialog is shown first so that getStage, used further down, has a stage.
        super.show();
        new SaveProgressTask(this).run();
        // Touch stays off during the flight; the finish runnable wraps a RefreshTouchTask in a
        // DelayedRunnable.
        setCanTouch(false);
        // The flight launches points.size() icons, and the same list goes to CoinPickListener.
        List<Integer> points = UiLoader.splitDigits(score);
        CoinFlyAction fly = new CoinFlyAction(points.size()) {
            @Override
            public Actor createIcon() {
                return ActorUtil.createImage("core/score");
            }
        };
        // The flight starts at the centre of scoreActor in stage coordinates and ends at the top
        // item's image.
        fly.startPosition = scoreActor.localToStageCoordinates(new Vector2(scoreActor.getWidth() / 2, scoreActor.getHeight() / 2));
        fly.endPosition = topBagItem.getImgStageCoordinates();
        fly.listener = new CoinPickListener(this, points);
        fly.onFinish = new DelayedRunnable(this, new RefreshTouchTask(this));
        getStage().addActor(fly);
        fly.start();
    }

    /** Shows the stored amounts in the top items again. */
    public void refreshUi() {
        // Redraws the tabs, then the score item, so it shows the stored amount.
        refreshTabs();
        topBagItem.refresh();
    }
}
