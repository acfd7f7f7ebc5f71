package view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.game.GameUserStore;
import app.pk.PkSystem;
import app.util.ActorUtil;
import app.util.UiBinder;
import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import puzzle.LevelContext;
import userLevel.UserProgress;

/**
 * The PK opponent's side of a match: head, name, medal, and how far the opponent (PlayerAI) has got
 * through the match's levels (levelIndex, pieceIndex of currentLevel). playGroup pulses while the
 * opponent plays; failImage shows when the opponent finished first. Layout: template playerInfoView.
 */
public class PlayerInfoView extends Group {

    /** The actors the screen shows and hides. */
    public static class Ui {
        public Group playGroup;
        public Image failImage;
    }

    public LevelContext model;
    /** The match: the opponent plays the same levels. */
    public UserProgress levelSet;
    public BaseLevelDataDefinition currentLevel;
    public int levelIndex;
    public int pieceIndex;
    /** The opponent placed every piece of every level. */
    public boolean finished;
    public Ui uiHolder = new Ui();
    public Label nameLabel;
    public Label levelLabel;
    public Label pieceLabel;
    public Image headImage;
    public Image medalImage;

    public PlayerInfoView(LevelContext model) {
        this.model = model;
        this.levelSet = model.tileSet;
        // The match must hold at least one level, or get(0) throws.
        this.currentLevel = levelSet.levelGroup.levels.get(0);
        UiBinder.bind(this, "playerInfoView");
        uiHolder.playGroup = findActor("playGroup");
        uiHolder.failImage = findActor("failImage");
        nameLabel = findActor("nameLabel");
        levelLabel = findActor("levelLabel");
        pieceLabel = findActor("pieceLabel");
        headImage = findActor("head");
        medalImage = findActor("medal");

        SocializeUser opponent = levelSet.user;
        // Long opponent names are cut with an ellipsis instead of spilling over.
        nameLabel.setEllipsis(true);
        nameLabel.setText(opponent.getDisplayName());
        medalImage.setDrawable(ActorUtil.getDrawable(PkSystem.getMedalPathForScore(opponent.getPkPrestige())));
        GameUserStore.loadHeadImage(opponent, headImage);
        uiHolder.failImage.setVisible(false);
        uiHolder.playGroup.setVisible(true);
        // The "playing" pulse runs forever, until stopAnimation clears it.
        uiHolder.playGroup.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f))));
        refresh();
    }

    /** Shows the opponent's level and piece. */
    public void refresh() {
        // levelIndex starts at 0 and pieceIndex is shown as is: levelIndex 0 and pieceIndex 4 of
        // 12 show "1/3" and "4/12".
        levelLabel.setText((levelIndex + 1) + "/" + levelSet.levelCount());
        // currentLevel is not derived from levelIndex here, so the two must be changed together.
        pieceLabel.setText(pieceIndex + "/" + currentLevel.getPieceNum());
    }

    /** Stops the "playing" pulse. */
    public void stopAnimation() {
        uiHolder.playGroup.clearActions();
        // The pulse can stop partway, so the scale is reset to 1.
        uiHolder.playGroup.setScale(1f);
    }
}
