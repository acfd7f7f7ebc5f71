/*
 * Reaches the match's LevelContext through playerInfoView.model, so the opponent's panel and the
 * stage are all it needs to pause play and open the centred failure dialog.
 */
package view;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.dialog.PkFailDialog;
import app.util.ActorUtil;

/**
 * The PK opponent finished first: the match stops and PkFailDialog opens.
 */
public class PkFailureAction implements Runnable {
    public final PlayerInfoView playerInfoView;
    public final Stage stage;

    public PkFailureAction(PlayerInfoView playerInfoView, Stage stage) {
        this.playerInfoView = playerInfoView;
        this.stage = stage;
    }

    @Override
    public void run() {
        // With no stage there is nowhere to open the dialog, so nothing happens, not even the
        // pause.
        if (stage == null) {
            return;
        }
        playerInfoView.model.paused = true;
        PkFailDialog dialog = new PkFailDialog(playerInfoView.model);
        // The dialog is built onto the stage first, then centred on that stage.
        dialog.build(stage);
        ActorUtil.centerDialog(dialog, stage);
    }
}
