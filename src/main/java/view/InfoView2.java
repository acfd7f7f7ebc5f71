package view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.game.GameUserStore;
import app.pk.PkSystem;
import app.util.ActorUtil;
import app.util.UiBinder;
import cn.lorrolix.bmob.entity.SocializeUser;
import puzzle.LevelContext;

/**
 * The player's side of a PK match: head, medal and which of the match's levels is being played.
 * Layout: template pkInfoView.
 */
public class InfoView2 extends Group {
    public LevelContext model;
    public Label levelLabel;
    public Image headImage;
    public Image medalImage;

    public InfoView2(LevelContext model) {
        this.model = model;
        UiBinder.bind(this, "pkInfoView");
        levelLabel = findActor("levelLabel");
        headImage = findActor("head");
        medalImage = findActor("medal");
        // The player's own user, from the stored game user; the medal follows their PK prestige.
        SocializeUser user = GameUserStore.getInstance().readGameUser2().user;
        medalImage.setDrawable(ActorUtil.getDrawable(PkSystem.getMedalPathForScore(user.getPkPrestige())));
        GameUserStore.loadHeadImage(user, headImage);
        refresh();
    }

    /** Shows the level being played, e.g. "2/3". */
    public void refresh() {
        // seqIndex starts at 0, so seqIndex 1 of 3 levels shows "2/3".
        levelLabel.setText((model.tileSet.seqIndex + 1) + "/" + model.tileSet.levelCount());
    }
}
