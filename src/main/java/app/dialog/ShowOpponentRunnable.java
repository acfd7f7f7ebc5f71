/*
 * Fills the PK matching dialog with the matched opponent and slides the opponent panel in. The
 * first user in the list becomes the dialog's opponent and its name, prestige, medal and head
 * image are shown. After the slide and a one-second pause, PkRoundStarter runs.
 */
package app.dialog;

import cn.lorrolix.bmob.entity.SocializeUser;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.List;

import app.game.GameUserStore;
import app.pk.PkSystem;
import app.util.ActorUtil;

public class ShowOpponentRunnable implements Runnable {

	public final PkMatchingDialog dialog;

	public final List users;

	public ShowOpponentRunnable(PkMatchingDialog dialog, List users) {
		this.dialog = dialog;
		this.users = users;
	}

	@Override
	public void run() {
		// The list must hold at least one user; any others are ignored.
		SocializeUser user = (SocializeUser) users.get(0);
		dialog.opponentUser = user;
		dialog.ui.opponentNameLabel.setEllipsis(true);
		String rankPath = PkSystem.getMedalPathForScore(user.getPkPrestige());
		dialog.ui.opponentPkPrestigeLabel.setText(user.getPkPrestige().intValue());
		dialog.ui.opponentNameLabel.setText(user.getDisplayName());
		((Image) dialog.ui.opponentMedalImage).setDrawable(ActorUtil.getDrawable(rankPath));
		GameUserStore.loadHeadImage(user, (Image) dialog.ui.opponentHeadImage);
		Group groupActor = (Group) dialog.ui.opponentGroup;
		// The first moveBy has no duration and jumps the group right by its width; the group then
		// shows and slides back over 0.2 s, so a 300-wide group ends where it started.
		groupActor.addAction(Actions.sequence(
				Actions.moveBy(groupActor.getWidth(), 0.0F),
				Actions.visible(true),
				Actions.moveBy(-((Group) dialog.ui.opponentGroup).getWidth(), 0.0F, 0.2F, Interpolation.pow2Out),
				Actions.delay(1),
				Actions.run(new PkRoundStarter(dialog))
		));
	}
}
