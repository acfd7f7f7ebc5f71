/*
 * Shows a sea-unlocked notice with an icon loaded from the given path and closes when the primary
 * button is clicked. Closing passes the callback field to hide, so a caller sets it before the
 * click to act once the dialog is gone; if it is left null, hide gets null.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui2.SeaUnlockedViews;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;

public class SeaUnlockDialog extends BaseDialog {
    public Runnable callback;
    public SeaUnlockedViews views = new SeaUnlockedViews(2);
    public String iconPath;

    public SeaUnlockDialog(String iconPath) {
        this.iconPath = iconPath;
    }

    @Override
    public void bindListeners() {
        ((ImageButton) views.primary).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                SeaUnlockDialog.this.hide(callback);
            }
        });
    }
    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/dive_sea_unlocked_dialog.xml");
        // bindActors must follow UiBinder.bind and come before the drawable change, since
        // views.secondary is assigned there. iconPath comes from the constructor, so it is already
        // set.
        views.bindActors(this);
        ((Image) views.secondary).setDrawable(ActorUtil.getDrawable(iconPath));
    }
}
