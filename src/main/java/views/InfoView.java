package views;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;

import java.util.List;

import app.util.ActorFactory;
import app.util.ActorUtil;
import app.util.StringUtils2;
import app.util.UiBinder;
import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import puzzle.LevelContext;

/**
 * The restaurant order panel: the customer's head, the dishes of the order (the ones already
 * served faded) and the time left. While active the time runs down; at zero timeoutCallback runs.
 * Layout: template orderInfoView (headImage, dishGroup, timeLabel).
 */
public class InfoView extends Group {
    public LevelContext model;
    public Image headImage;
    public Group dishGroup;
    public Label timeLabel;
    /** Whether the time runs. */
    public boolean active;
    public Runnable timeoutCallback;
    /** Seconds left. */
    public float remaining;

    public InfoView(LevelContext model) {
        this.model = model;
        UiBinder.bind(this, "orderInfoView");
        headImage = findActor("headImage");
        dishGroup = findActor("dishGroup");
        timeLabel = findActor("timeLabel");
        // The head image is picked by the mode name in the restaurant parameters.
        headImage.setDrawable(ActorUtil.getDrawable("restaurant/head" + model.restaurantState.params.modeName));
        // The clock starts full but runs only once active is set, which this constructor never
        // does.
        remaining = model.restaurantState.params.seconds;
        refresh();
    }

    /** Stops the time (a dialog is open or the order is over). */
    public void pause() {
        active = false;
    }

    /** Shows the dishes, the one being played now and the time left. */
    public void refresh() {
        // Rebuilt from scratch on every call, so calling again after the order advances does not
        // stack images.
        dishGroup.clearChildren();
        List<BaseLevelDataDefinition> dishes = model.restaurantState.levelData.orders;
        // Equal slots across the group's width, for example 100 wide for 3 dishes in 300. The
        // max(1, ...) keeps an empty order from dividing by zero.
        float slot = dishGroup.getWidth() / Math.max(1, dishes.size());
        for (int i = 0; i < dishes.size(); i++) {
            Actor dish = ActorFactory.createImage(dishes.get(i).getImage());
            // Each dish is scaled to fit its slot with its aspect kept, then centred in the slot.
            Vector2 size = Scaling.fit.apply(dish.getWidth(), dish.getHeight(), slot, dishGroup.getHeight());
            dish.setSize(size.x, size.y);
            dish.setPosition(slot * i + (slot - size.x) / 2, (dishGroup.getHeight() - size.y) / 2);
            // Dishes before orderIndex are already served and are drawn at 40% alpha.
            if (i < model.restaurantState.orderIndex) {
                dish.getColor().a = 0.4f;
            }
            dishGroup.addActor(dish);
        }
        showTime();
    }

    private void showTime() {
        // Clamped at zero, so the last frame's overshoot never shows a negative time.
        timeLabel.setText(StringUtils2.formatMinutesSeconds((long) (Math.max(0, remaining) * 1000)));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!active) {
            return;
        }
        remaining -= delta;
        showTime();
        // active is cleared before the callback, so it fires once per run-down even if the
        // callback never pauses.
        if (remaining <= 0) {
            active = false;
            if (timeoutCallback != null) {
                timeoutCallback.run();
            }
        }
    }
}
