package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;
import cn.lorrolix.frame.BaseDialog;
import puzzle.LevelContext;

/**
 * The settings of a level in play: music and sound switches, home (leave the level: onHome) and
 * retry (onRetry); close goes back to the level. Layout: ui/dialog/game_setting_dialog.xml (music,
 * sound, switchMusic, switchSound, quit, retry, close).
 */
public class SettingDialog2 extends BaseDialog {

    public LevelContext model;
    public Runnable onHome;
    public Runnable onRetry;
    public Actor musicButton;
    public Actor soundButton;
    public Image musicSwitch;
    public Image soundSwitch;
    public Actor homeButton;
    public Actor retryButton;

    public SettingDialog2(LevelContext model) {
        this.model = model;
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/game_setting_dialog.xml");
        musicButton = findActor("music");
        soundButton = findActor("sound");
        musicSwitch = findActor("switchMusic");
        soundSwitch = findActor("switchSound");
        homeButton = findActor("quit");
        retryButton = findActor("retry");
    }

    @Override
    public void initUI() {
        refresh();
    }

    @Override
    public void bindListeners() {
        bindClickListener(musicButton, new Runnable() {
            @Override
            public void run() {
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
        bindClickListener(soundButton, new Runnable() {
            @Override
            public void run() {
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
        bindClickListener(homeButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                hide(onHome);
            }
        });
        bindClickListener(retryButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                hide(onRetry);
            }
        });
    }

    /** Shows the switches. */
    public final void refresh() {
        musicSwitch.setDrawable(ActorUtil.getDrawable(AudioManager.musicOn ? "core/switchOn" : "core/switchOff"));
        soundSwitch.setDrawable(ActorUtil.getDrawable(AudioManager.soundOn ? "core/switchOn" : "core/switchOff"));
    }
}
