/*
 * The PK opponent search screen. initUI shows the player's prestige, medal and head image, starts
 * a looping animated title and a repeating scan sound, stamps startTime, and queries the user
 * service for random PK users. An empty result is retried up to three more times. A failed query,
 * or the retries running out, opens the match-failed dialog with a DialogHider for this dialog as
 * its close callback. Found users are shuffled on the render thread and passed to
 * ShowOpponentRunnable after a delay that keeps the screen up for at least three seconds. Cancel
 * hides the dialog only while matched is false.
 */
package app.dialog;

import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.LorroLix;

import java.util.Collections;
import java.util.List;

import bmob.BmobConfig;
import bmob.ResultCallback;
import state.PreviewState;
import app.game.GameUserStore;
import app.pk.PkSystem;
import app.ui2.VersusLayout;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;

public class PkMatchingDialog extends BaseDialog {
	public static final int defaultValue = 0;

	public VersusLayout ui = new VersusLayout(0);
	public SocializeUser player;
	public SocializeUser opponentUser;
	public boolean rematch;
	/**
	 * Counts empty-result retries. Nothing in this class resets it, so at most three retries
	 * happen per dialog: queries at counts 0, 1 and 2 retry, and the fourth empty result fails.
	 */
	public int retryCount = 0;
	/**
	 * A tick of the one-second title loop. dotTick % 4 gives 0 to 3 trailing dots.
	 */
	public int dotTick = 0;
	public String dots = "";
	public String baseText = "";
	public boolean matched = false;
	/**
	 * Milliseconds stamped in initUI just before the first query. The found-users path subtracts
	 * it to size the display delay.
	 */
	public long startTime = 0;

	public PkMatchingDialog(boolean rematch) {
		baseText = LorroLix.localization.getString("vstring/pk_label_matching");
		matched = false;
		PreviewState gameUser = GameUserStore.getInstance().readGameUser2();
		player = gameUser.user;
		this.rematch = rematch;
	}

	/**
	 * Builds the match-failed dialog on this dialog's stage. Its close callback is a DialogHider
	 * for this dialog.
	 */
	public static void showMatchFailed(PkMatchingDialog dialog) {
		((PkMatchFailedDialog) new PkMatchFailedDialog().build(dialog.getStage())).setCloseCallback(new DialogHider(dialog));
	}

	@Override
	public void bindListeners() {
		bindClickListener(ui.cancelButton, new Runnable() {
			@Override
			public void run() {
				AudioManager.playSound("common/sound.button.click");
				if (!matched) {
					// Once matched is true, cancel taps still click but no longer hide the dialog.
					hide(closeCallback);
				}
			}
		});
	}

	@Override
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/pk_matching_dialog.xml");
	}

	public final void findOpponents() {
		// The query bounds are random. level is in 1..100, and range adds 100..500 to it. For
		// example, level 40 with an extra 250 sends 40 and 290, with 50 as the third argument.
		int level = MathUtils.random(1, 100);
		int range = level + MathUtils.random(100, 500);
		BmobConfig.userService.findRandomPKUsers(level, range, 50, new ResultCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void callback(CallbackResult result) {
				if (result.success) {
					final List<SocializeUser> users = (List<SocializeUser>) result.data;
					// A null or empty list counts as "no one found", which leads to a retry, not
					// to the failure dialog.
					if (users==null||users.size()<=0) {
						// retry up to three times before giving up
						if (retryCount < 3) {
							// Each retry draws fresh random bounds, because findOpponents picks
							// new ones on every call.
							findOpponents();
							retryCount++;
						} else {
							Gdx.app.postRunnable(new Runnable() {
								@Override
								public void run() {
									showMatchFailed(PkMatchingDialog.this);
								}
							});
						}
						return;
					}
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							Collections.shuffle(users);
							// The elapsed time is truncated to whole seconds. For example, 1900 ms
							// gives 1 second and a 2-second delay; 3500 ms gives 3 seconds and no
							// delay.
							long costTime = System.currentTimeMillis() - startTime;
							costTime = costTime / 1000;
							// keep the matching animation on screen for at least three seconds
							float delay = 0;
							if (costTime < 3) {
								delay = 3 - costTime;
							}
							// Because the list was shuffled first, ShowOpponentRunnable receives
							// the users in random order.
							addAction(Actions.delay(delay, Actions.run(new ShowOpponentRunnable(PkMatchingDialog.this, users))));
						}
					});
				} else {
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							showMatchFailed(PkMatchingDialog.this);
						}
					});
				}
			}
		});
	}

	@Override
	public void initUI() {
		ui.bindActors(this);		

		String medalIconPath = PkSystem.getMedalPathForScore(player.getPkPrestige());
		ui.myPkPrestigeLabel.setText(player.getPkPrestige().intValue());
		ui.myMedalImage.setDrawable(ActorUtil.getDrawable(medalIconPath));
		GameUserStore.loadHeadImage(player, ui.myHeadImage);

		// This loop runs forever at one tick per second. The title shows baseText with 1, 2, 3,
		// then 0 dots, and repeats.
		addAction(Actions.forever(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
			@Override
			public void run() {
				dotTick++;
				int tt = dotTick % 4;
				if (tt == 0) {
					dots = "";
				} else if (tt == 1) {
					dots = ".";
				} else if (tt == 2) {
					dots = "..";
				} else if (tt == 3) {
					dots = "...";
				}
				ui.titleLabel.setText(baseText + dots);
			}
		}))));
		// start() reschedules itself, so the scan sound repeats every two seconds until matched is
		// true.
		start();
		// startTime is stamped once, before the first query, so the display delay counts the whole
		// search, retries included.
		startTime = System.currentTimeMillis();
		findOpponents();
	}

	public final void start() {
		if (matched) {
			return;
		}
		AudioManager.playSound("common/sound.scan.matching");
		addAction(Actions.delay(2, Actions.run(new Runnable() {
			@Override
			public void run() {
				start();
			}
		})));
	}

	@Override
	public void postProcessUI() {
	}

}
