/*
 * Help dialog built from its XML and DiveHelpLayout; its close button plays the click sound and
 * hides the dialog, passing hideCallback to hide.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui.ButtonActor;
import app.util.AudioManager;
import app.util.UiBinder;
import layout.DiveHelpLayout;

/**
 * 潜水帮助对话框
 */
public class DiveHelpDialog extends BaseDialog {
    public DiveHelpLayout content = new DiveHelpLayout(3, null);
    /**
     * The caller sets this before the close button is pressed, since its value is read at click
     * time.
     */
    public Runnable hideCallback;// 对话框关闭后的回调

    public DiveHelpDialog() {
        super(false);
    }

    @Override
    public void initUI() {
        content.bindActors(this);
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/dive_help_dialog.xml");
    }

    @Override
    public void bindListeners() {
        ((ButtonActor)content.closeButton).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                hide(hideCallback);
            }
        });
    }
}
