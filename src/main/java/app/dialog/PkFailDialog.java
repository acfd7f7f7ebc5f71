/*
 * A result dialog after a lost PK match. It shows the player's and opponent's prestige, medal and
 * head image, and adds a bonus tab and a chest item to the inherited reward items. Retry costs one
 * star and opens a new matching dialog, or the not-enough-stars dialog when the player has none.
 * The ad button, visible only when a reward ad is available, opens a rematch once the ad or its
 * fallback finishes. Close is handed to CalleeHandler. After show, touch is off for 1.5 seconds,
 * then the bottom buttons slide into view.
 */
package app.dialog;

import cn.lorrolix.bmob.entity.SocializeUser;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import callee.CalleeHandler;
import state.PreviewState;
import app.event.EventUi;
import app.game.GameUserStore;
import topbag.ActionHolder;
import app.pk.PkSystem;
import prefs.PrefsUtil;
import app.ui2.MatchLayout;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;
import app.ui.DecoratedLabel;
import puzzle.LevelContext;

public class PkFailDialog extends RewardDialog {
	public MatchLayout ui = new MatchLayout(0);
	/**
	 * The opponent is taken from the level context's tile set at construction. initUI reads its
	 * prestige and name, so a null opponent would throw there.
	 */
	public SocializeUser opponent;

	public PkFailDialog(LevelContext context) {
		super(false);
		opponent = context.tileSet.user;
	}

	@Override
	public void bindListeners() {
		((DecoratedLabel) ui.startButton).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				// The check and the spend go together. With 0 stars the not-enough dialog opens
				// and nothing is spent. With 3 stars, one is spent (leaving 2), a matching dialog
				// is built, and refreshTabs runs afterward.
				if (GameUserStore.getInstance().getStars() >= 1) {
					GameUserStore.getInstance().spendStars(1);
					// false is stored as the matching dialog's rematch flag; the ad path below
					// passes true.
					PkMatchingDialog dialog = new PkMatchingDialog(false);
					dialog.build(getStage());
					refreshTabs();
				} else {
					NotEnoughStarsDialog dialog = new NotEnoughStarsDialog();
					dialog.build(getStage());
				}
			}
		});

		((DecoratedLabel) ui.watchAdButton).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				// The success runnable hides the ad button, so each ad gives one rematch from this
				// dialog, then builds the matching dialog. The third argument is null.
				EventUi.showAdOrFallback(getStage(), new Runnable() {
					@Override
					public void run() {
						((DecoratedLabel) ui.watchAdButton).setVisible(false);
						PkMatchingDialog dialog = new PkMatchingDialog(true);
						dialog.build(getStage());
					}
				}, null);
			}
		});

		ui.closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				CalleeHandler.handleClose();
			}
		});
	}

	@Override
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/pk_fail_dialog.xml");
		ui.bindActors(this);
	}

	@Override
	public void initUI() {
		PreviewState gameUser = GameUserStore.getInstance().readGameUser2();
		SocializeUser user = gameUser.user;
		
		// Medal art is chosen from the prestige score, in the same way for the player here and for
		// the opponent below.
		String medalIconPath = PkSystem.getMedalPathForScore(user.getPkPrestige());
		ui.myPkPrestigeLabel.setText(user.getPkPrestige().intValue());
		ui.myMedalImage.setDrawable(ActorUtil.getDrawable(medalIconPath));
		GameUserStore.loadHeadImage(user, ui.myHeadImage);
		((DecoratedLabel) ui.watchAdButton).setVisible(PrefsUtil.isRewardAdAvailable());
		((Label) ui.priceLabel).setText("-1");

		((Label) ui.opponentNameLabel).setEllipsis(true);
		String opponentMedalIconPath = PkSystem.getMedalPathForScore(opponent.getPkPrestige());
		((Label) ui.opponentPkPrestigeLabel).setText(opponent.getPkPrestige().intValue());
		((Label) ui.opponentNameLabel).setText(opponent.getDisplayName());
		((Image) ui.opponentMedalImage).setDrawable(ActorUtil.getDrawable(opponentMedalIconPath));
		GameUserStore.loadHeadImage(opponent, ui.opponentHeadImage);

		// The bonus tab enters the inherited items list before the chest item is added and before
		// layoutItems and the entrance animation run.
		bonusTab = new ActionHolder();
		items.add(bonusTab);

		addChestItem();
		layoutItems();
		playEntranceAnimation();

		// bottom group starts below its place and slides in when shown
		ui.bottomGroup.setVisible(false);
		// This zero-duration move down by 300 is undone by the move up by 300 in show(), so the
		// group ends where the layout placed it.
		ui.bottomGroup.addAction(Actions.sequence(Actions.moveBy(0, -300, 0)));
	}

	@Override
	public void postProcessUI() {
		Stage stage = getStage();
		if (stage != null) {
			// This is skipped while the dialog has no stage; 2 is passed through as the alignment
			// argument.
			ActorUtil.alignToStage(ui.topGroup, stage, 2);
		}
	}

	@Override
	public void show() {
		super.show();
		// Touch stays off for 1.5 seconds. After that, recordDialogShown is called, touch returns,
		// and the bottom group becomes visible and rises 300 over 0.2 seconds with pow2 easing.
		setCanTouch(false);
		addAction(Actions.delay(1.5f, Actions.run(new Runnable() {
			@Override
			public void run() {
				PrefsUtil.recordDialogShown();
				setCanTouch(true);
				ui.bottomGroup.addAction(Actions.sequence(Actions.visible(true),
						Actions.moveBy(0, 300, 0.2f, Interpolation.pow2)));
			}
		})));
	}
}
