/*
 * Pause dialog with music and sound switches and two buttons that hide it with either
 * confirmCallback or cancelCallback. Each switch flips its AudioManager flag, enables or disables
 * that audio, and then calls refresh. refresh flushes the settings preferences and redraws both
 * switch images from the current flags. The click sound plays only after the flag has changed. The
 * constructor's screen argument is not kept.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game.GameUserStore;
import app.ui2.BeginnerPackViews;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;
import puzzle.LevelContext;

public class SettingsDialog extends BaseDialog {
    public Runnable confirmCallback;
    public Runnable cancelCallback;
    public BeginnerPackViews ui = new BeginnerPackViews(0);

    public SettingsDialog(LevelContext screen) {
        // 未使用
    }

    @Override
    public void bindListeners() {
        ((Group) ui.primaryObject).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Turning music off both pauses the current track and disables music. Turning it
                // on only calls enableMusic, with no separate resume call here.
                if (AudioManager.musicOn) {
                    AudioManager.musicOn = false;
                    AudioManager.pauseMusic();
                    AudioManager.disableMusic();
                } else {
                    AudioManager.musicOn = true;
                    AudioManager.enableMusic();
                }
                refresh();
                AudioManager.playSound("common/sound.button.click");
            }
        });

        ((Group) ui.clipEnvelope).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Unlike music, turning sound off has no pause step; it only clears the flag and
                // disables sound.
                if (AudioManager.soundOn) {
                    AudioManager.soundOn = false;
                    AudioManager.disableSound();
                } else {
                    AudioManager.soundOn = true;
                    AudioManager.enableSound();
                }
                refresh();
                AudioManager.playSound("common/sound.button.click");
            }
        });

        ((Group) ui.secondaryObject).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // "quit" hides the dialog and runs confirmCallback; "retry" runs cancelCallback.
                hide(confirmCallback);
            }
        });

        ((Group) ui.noder).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                hide(cancelCallback);
            }
        });
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/antique_pause_dialog.xml");
        ui.bindActors(this);
    }

    @Override
    public void initUI() {
        refresh();
    }

    public final void refresh() {
        // The flush persists whatever the settings preferences currently hold; this method does
        // not write the audio flags itself.
        GameUserStore.getInstance().settingsPrefs.flush();
        ((Image) ui.clipFilter).setDrawable(ActorUtil.getDrawable(AudioManager.musicOn ?
                "core/switchOn" : "core/switchOff"));
        ((Image) ui.clipChainer).setDrawable(ActorUtil.getDrawable(AudioManager.soundOn ?
                "core/switchOn" : "core/switchOff"));
    }
}
