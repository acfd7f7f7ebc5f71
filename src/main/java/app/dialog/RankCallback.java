package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import bmob.ResultCallback;

/**
 * Shows the player's level rank (the backend's count of players above, plus one) on the profile; "?" when
 * the backend gives no answer.
 */
public class RankCallback implements ResultCallback {
    public final ProfileDialog dialog;

    public RankCallback(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callback(final CallbackResult result) {
        // The backend answers off the render thread, so the label is changed on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // A failure or an empty answer both show "?".
                String rank = result.success && result.data != null ? String.valueOf(result.data) : "?";
                ((Label) dialog.layout.contentGroup).setText(rank);
            }
        });
    }
}
