/*
 * Holds a working name from the constructor to the save. initUI shows the name, the edit prompt
 * replaces it only with trimmed text that is not blank, and ok writes it into the stored user
 * profile, saves it and submits the user before hiding.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.game.DataSubmitter;
import app.game.GameUserStore;
import app.util.AudioManager;
import app.util.UiBinder;
import state.PreviewState;

/**
 * Names the player's restaurant: shows the proposed name, "edit" types another one, "ok" saves it
 * and runs onConfirm once the dialog is hidden; "close" runs the close callback instead.
 */
public class RenameDialog extends BaseDialog {
    public String name;
    /**
     * The caller sets this after construction and before ok is clicked; ok passes it to hide as
     * the callback.
     */
    public Runnable onConfirm;
    public Label nameLabel;
    public Actor editButton;
    public Actor okButton;

    public RenameDialog(String name) {
        this.name = name;
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/rename_dialog.xml");
        nameLabel = findActor("nameLabel");
        editButton = findActor("edit");
        okButton = findActor("ok");
    }

    @Override
    public void initUI() {
        nameLabel.setText(name);
    }

    @Override
    public void bindListeners() {
        bindClickListener(editButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                // The platform text prompt opens with the localized edit title as its caption and
                // the current name as its initial text.
                Gdx.input.getTextInput(new Input.TextInputListener() {
                    @Override
                    public void input(final String text) {
                        // The typed text is applied through postRunnable, so name and nameLabel
                        // change on the render thread.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Empty or all-space input leaves the name as it was, and
                                // surrounding spaces are dropped, so "  Bistro " becomes "Bistro".
                                if (text.trim().length() > 0) {
                                    name = text.trim();
                                    nameLabel.setText(name);
                                }
                            }
                        });
                    }

                    @Override
                    public void canceled() {
                    }
                }, LorroLix.localization.getString("vstring/title_edit"), name, "");
            }
        });
        bindClickListener(okButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                // The stored profile is read fresh, changed and saved before
                // DataSubmitter.submitUser is called.
                PreviewState profile = GameUserStore.getInstance().readGameUser2();
                profile.user.setRestaurantName(name);
                GameUserStore.getInstance().saveUser(profile);
                DataSubmitter.submitUser();
                hide(onConfirm);
            }
        });
    }
}
