/*
 * Shows one RestaurantInfo. The constructor keeps it, bindUI looks up the icon, the name label and
 * the ok button, initUI fills the first two from it, and the ok click plays the click sound before
 * hiding.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;
import restaurantData.RestaurantInfo;

/**
 * Notice that a new restaurant is open (the restaurant score reached it); "ok" runs onUnlocked
 * once the dialog is hidden.
 */
public class RestaurantUnlockDialog extends BaseDialog {
    public RestaurantInfo restaurant;
    /**
     * The caller sets this after construction and before ok is clicked; ok gives it to hide as the
     * callback.
     */
    public Runnable onUnlocked;
    public Image iconImage;
    public Label nameLabel;
    public Actor okButton;

    public RestaurantUnlockDialog(RestaurantInfo restaurant) {
        this.restaurant = restaurant;
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/restaurant_unlock_dialog.xml");
        iconImage = findActor("icon");
        nameLabel = findActor("nameLabel");
        okButton = findActor("ok");
    }

    @Override
    public void initUI() {
        // This depends on bindUI having already set iconImage and nameLabel.
        iconImage.setDrawable(ActorUtil.getDrawable(restaurant.icon));
        nameLabel.setText(restaurant.name);
    }

    @Override
    public void bindListeners() {
        bindClickListener(okButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                hide(onUnlocked);
            }
        });
    }
}
