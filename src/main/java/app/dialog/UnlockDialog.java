package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.game.GameUserStore;
import app.util.AudioManager;
import app.util.UiBinder;
import cn.lorrolix.frame.BaseDialog;

/**
 * Offers to unlock a locked story for a number of stars. "unlock" runs unlockCallback (which spends
 * the stars) once the dialog is hidden; with too few stars it opens NotEnoughStarsDialog instead.
 */
public class UnlockDialog extends BaseDialog {
    public int stars;
    public Runnable unlockCallback;
    public Label starLabel;
    public Actor unlockButton;

    public UnlockDialog(int stars) {
        this.stars = stars;
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/unlock_dialog.xml");
        starLabel = findActor("starLabel");
        unlockButton = findActor("unlock");
    }

    @Override
    public void initUI() {
        starLabel.setText(stars);
    }

    @Override
    public void bindListeners() {
        bindClickListener(unlockButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                // Exactly the price is enough. No stars are spent here; unlockCallback does that.
                if (GameUserStore.getInstance().getStars() >= stars) {
                    hide(unlockCallback);
                } else {
                    // The stage is null once the dialog has left it, and then nothing opens.
                    Stage stage = getStage();
                    if (stage != null) {
                        // This dialog stays open underneath, so the player can try again after
                        // earning stars.
                        new NotEnoughStarsDialog().build(stage);
                    }
                }
            }
        });
    }
}
