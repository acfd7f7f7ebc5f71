package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The gift of the reward popup has come in: its title fades in.
 */
public class RewardEnterCallback implements Runnable {
    public final RewardDialog2 dialog;

    public RewardEnterCallback(RewardDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Group title = (Group) dialog.holder.payload;
        // With no title the gift still enters; nothing fades.
        if (title != null) {
            title.addAction(Actions.fadeIn(0.2f));
        }
    }
}
