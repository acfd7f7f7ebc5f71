/*
 * Shows the backend's answer as a localized success or failure message on the profile dialog's
 * stage, after moving to the render thread.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.LorroLix;

import bmob.ResultCallback;
import prefs.PrefsUtil;

/**
 * Tells the player whether the backend took the new nickname.
 */
public class UpdateUserCallback implements ResultCallback {
    public final ProfileDialog dialog;

    public UpdateUserCallback(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callback(final CallbackResult result) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // If the profile dialog has left the stage before the answer arrives, no message
                // is shown.
                if (dialog.getStage() != null) {
                    String key = result.success ? "vstring/msg_oper_succeed" : "vstring/msg_oper_failed";
                    PrefsUtil.showMessage(LorroLix.localization.getString(key), dialog.getStage());
                }
            }
        });
    }
}
