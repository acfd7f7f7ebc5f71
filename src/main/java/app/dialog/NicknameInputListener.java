/*
 * Applies a typed nickname inside Gdx.app.postRunnable, so the label, the stored profile and the
 * server update all run on the libGDX render thread.
 */
package app.dialog;

import cn.lorrolix.bmob.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.game.GameUserStore;
import bmob.BmobConfig;

public class NicknameInputListener implements Input.TextInputListener {
    public final ProfileDialog owner;

    public NicknameInputListener(ProfileDialog owner) {
        this.owner = owner;
    }

    @Override
    public void input(final String text) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                String newName = text.trim();
                // Blank input, or a name equal to the current one, changes nothing. A name longer
                // than 25 characters is cut to 25 plus "...", so 30 typed characters are stored as
                // 28.
                if (newName.length() > 0 && !newName.equals(owner.profile.user.getDisplayName())) {
                    if (newName.length() > 25)
                        newName = newName.substring(0, 25) + "...";
                    ((Label) owner.layout.myInfoGroup).setText(newName);
                    // A separate user object with the object id and new name is sent to the user
                    // service after the full profile has been saved locally.
                    SocializeUser user = new SocializeUser();
                    owner.profile.user.setDisplayName(newName);
                    GameUserStore.getInstance().saveUser(owner.profile);
                    user.setObjectId(owner.profile.user.getObjectId());
                    user.setDisplayName(newName);
                    BmobConfig.userService.updateUser(user, new UpdateUserCallback(owner));
                }
            }
        });
    }

    @Override
    public void canceled() {
    }
}
