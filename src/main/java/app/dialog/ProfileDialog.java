/*
 * Shows the signed-in player's profile and offers its actions: editing the nickname through a text
 * prompt, picking a head picture in SelectHeadDialog, copying the object ID to the clipboard, and
 * logging out to the menu screen. initProperties loads the stored user and marks it logged in when
 * the login service reports a sign-in. initUI fills the labels only in that case and sends a
 * rank-position request answered through RankCallback. Most actions are reachable from two actors,
 * and both routes call the same static helper.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MenuScreen;

import app.game.GameUserStore;
import app.ui.ButtonActor;
import app.ui2.VersusLayout;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;
import text.MessageFormatter;
import prefs.PrefsUtil;
import state.PreviewState;
import bmob.BmobConfig;
import login.LoginServiceImpl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

public class ProfileDialog extends BaseDialog {
    public int state;
    public VersusLayout layout;
    /**
     * Stored user loaded in initProperties and read by initUI and copyObjectId.
     */
    public PreviewState profile;

    public ProfileDialog() {
        this.layout = new VersusLayout(1);
        this.state = 0;
    }

    @Override
    public void initProperties() {
        this.state = 0;
        this.profile = GameUserStore.getInstance().readGameUser2();
        // This only ever sets logined to true. If the service is absent or not signed in, the
        // value read from the store is left unchanged.
        if (LorroLix.loginService != null && ((LoginServiceImpl)LorroLix.loginService).isSignedIn()) {
            this.profile.logined = true;
        }

    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/profile_dialog.xml");
        this.layout.bindActors(this);
    }

    @Override
    public void bindListeners() {
        ((ButtonActor)this.layout.opponentMedalImage).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // The dialog hides first, and the logout and switch to MenuScreen run in hide's
                // callback. With no login service the dialog just closes.
                ProfileDialog.this.hide(new Runnable() {
                    @Override
                    public void run() {
                        if (LorroLix.loginService != null) {
                            ((LoginServiceImpl)LorroLix.loginService).logout(null);
                            GameHolder.get().goScreen(MenuScreen.class);
                        }

                    }
                });
                super.clicked(event, x, y);
            }
        });
        ((Label)this.layout.myInfoGroup).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                ProfileDialog.editName(ProfileDialog.this);
            }
        });
        ((ImageButton)this.layout.opponentHeadImage).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                ProfileDialog.editName(ProfileDialog.this);
            }
        });
        // The head image and the cancel button both open the head picker.
        this.layout.myHeadImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ProfileDialog.openHeadPicker(ProfileDialog.this);
            }
        });
        this.layout.cancelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ProfileDialog.openHeadPicker(ProfileDialog.this);
            }
        });
        ((ImageButton)this.layout.topGroup).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ProfileDialog.copyObjectId(ProfileDialog.this);
            }
        });
        // The ID label and the topGroup actor both copy the object ID.
        this.layout.opponentNameLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ProfileDialog.copyObjectId(ProfileDialog.this);
            }
        });
    }

    @Override
    public void initUI() {
        // Nothing is filled in when the user is not logged in, so the layout keeps whatever its
        // XML defined.
        if (this.profile.logined) {
            String nickname = this.profile.user.getDisplayName();
            // A missing display name is shown as empty text.
            if (nickname == null) {
                nickname = "";
            }

            ((Label)this.layout.myInfoGroup).setText(nickname);
            this.layout.titleLabel.setText("" + this.profile.user.getBasicLevels());
            this.layout.myPkPrestigeLabel.setText("" + this.profile.user.getDailyCups());
            this.layout.opponentPkPrestigeLabel.setText("" + this.profile.user.getCoin());
            ((Label)this.layout.myGroup).setText("" + this.profile.user.getStar());
            this.layout.opponentNameLabel.setText("ID: " + this.profile.user.getObjectId());
            ((Label)this.layout.contentGroup).setText("loading...");
            if (this.profile.logined) {
                int level = this.profile.user.getTotalLevels();
                Integer crack = this.profile.user.getCrack();
                // The flag is true only for a crack value of exactly 1; null counts as false.
                boolean flag = crack != null && crack == 1;
                BmobConfig.userService.getUserRankPosition(level, flag, new RankCallback(this));
            }

            this.loadHeadPic();
        }
    }

    /**
     * Reads the head picture name from the store again rather than from profile, so a name stored
     * after initProperties ran is picked up. Only names starting with "head" are used, formatted
     * with "common/". The image changes only if that drawable exists; otherwise the current
     * picture stays.
     */
    public final void loadHeadPic() {
        String headPicFileName = GameUserStore.getInstance().readGameUser2().user.getHeadPicFileName();
        if (headPicFileName != null && headPicFileName.startsWith("head")) {
            headPicFileName = MessageFormatter.format("common/", headPicFileName);
            if (ActorUtil.hasDrawable(headPicFileName)) {
                this.layout.myHeadImage.setDrawable(ActorUtil.getDrawable(headPicFileName));
            }
        }

    }

    /**
     * Opens the platform text prompt with the localised title, the current nickname as prefilled
     * text and an empty hint. NicknameInputListener receives what the player enters.
     */
    public static void editName(final ProfileDialog dialog) {
        NicknameInputListener listener = new NicknameInputListener(dialog);
        String tittle = LorroLix.localization.getString("vstring/title_edit");
        String hintText = ((Label)dialog.layout.myInfoGroup).getText().toString();
        Gdx.input.getTextInput(listener, tittle, hintText, "");
    }

    /**
     * When the head picker closes, ProfileRefreshRunnable reloads the head picture on this dialog.
     */
    public static void openHeadPicker(final ProfileDialog dialog) {
        SelectHeadDialog selectHeadDialog = (SelectHeadDialog)(new SelectHeadDialog()).build(dialog.getStage());
        selectHeadDialog.onClose = new ProfileRefreshRunnable(dialog);
    }

    /**
     * Copies the object ID and shows a localised confirmation on this dialog's stage.
     */
    public static void copyObjectId(final ProfileDialog dialog) {
        Gdx.app.getClipboard().setContents(dialog.profile.user.getObjectId());
        PrefsUtil.showMessage(LorroLix.localization.getString("vstring/msg_copied"), dialog.getStage());
    }
}
