/*
 * Dialog listing other games, each opened through a store link read from the configuration, from
 * either its icon group or its label. initUI looks up the icons, labels and "new" badge by actor
 * name into links and then refreshes the badge. bindListeners attaches clicks to those same
 * fields, so they have to be filled before it runs. Tapping the gray background hides the dialog.
 * The badge shows while the "newGame_BubbleWings" settings flag is missing or true, and only the
 * LinkWings opener clears it.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.game.GameUserStore;
import app.game.StoreLauncher;
import prefs.PrefsUtil;
import app.ui2.MoreGamesUi;
import app.util.ConfigManager;
import app.util.StringUtils;
import app.util.UiBinder;

public class MoreGamesDialog extends BaseDialog{
	/**
	 * Holds the looked-up icon groups, labels and badge; every field stays null until initUI
	 * assigns it.
	 */
	public MoreGamesUi links=new MoreGamesUi();

	public MoreGamesDialog() {
		super();
	}

	/**
	 * Each game's icon and label are bound to the same opener, so a tap on either one opens the
	 * same link.
	 */
	public void bindListeners() {
		bindClickListener(grayBg, new Runnable(){
			public void run() {
				hide(closeCallback);
			}
		});
		bindClickListener(links.bw, new Runnable(){
			public void run() {
				openBubbleWings(MoreGamesDialog.this);
			}
		});
		bindClickListener(links.pw, new Runnable(){
			public void run() {
				openPuzzleWings(MoreGamesDialog.this);
			}
		});
		bindClickListener(links.bf, new Runnable(){
			public void run() {
				openBirdFriends(MoreGamesDialog.this);
			}
		});
		bindClickListener(links.bsf, new Runnable(){
			public void run() {
				openBubbleShootFruit(MoreGamesDialog.this);
			}
		});
		bindClickListener(links.tw, new Runnable(){
			public void run() {
				openTileWings(MoreGamesDialog.this);
			}
		});
		bindClickListener(links.lw, new Runnable(){
			public void run() {
				openLinkWings(MoreGamesDialog.this);
			}
		});
		bindClickListener(links.blw, new Runnable(){
			public void run() {
				openBlastWings(MoreGamesDialog.this);
			}
		});
		bindClickListener(links.labelBw, new Runnable(){
			public void run() {
				openBubbleWings(MoreGamesDialog.this);
			}
		});
		bindClickListener(links.labelPw, new Runnable(){
			public void run() {
				openPuzzleWings(MoreGamesDialog.this);
			}
		});
		bindClickListener(links.labelBf, new Runnable(){
			public void run() {
				openBirdFriends(MoreGamesDialog.this);
			}
		});
		bindClickListener(links.labelBsf, new Runnable(){
			public void run() {
				openBubbleShootFruit(MoreGamesDialog.this);
			}
		});
		bindClickListener(links.labelTw, new Runnable(){
			public void run() {
				openTileWings(MoreGamesDialog.this);
			}
		});
		bindClickListener(links.labelLw, new Runnable(){
			public void run() {
				openLinkWings(MoreGamesDialog.this);
			}
		});
		bindClickListener(links.labelBlw, new Runnable(){
			public void run() {
				openBlastWings(MoreGamesDialog.this);
			}
		});
	}
	
	/**
	 * Each opener reads its URL from the configuration properties and does nothing when the value
	 * is missing or has no text; only openLinkWings uses the dialog argument.
	 */
	public static void openBubbleWings(MoreGamesDialog dialog) {
		String packageName = (String)ConfigManager.getInstance().properties.get("url_bubblewings");
		if(StringUtils.hasText(packageName))StoreLauncher.openUrl(packageName);
	}

	public static void openPuzzleWings(MoreGamesDialog dialog) {
		String packageName = (String)ConfigManager.getInstance().properties.get("url_puzzlewings");
		if(StringUtils.hasText(packageName))StoreLauncher.openUrl(packageName);
	}

	public static void openBirdFriends(MoreGamesDialog dialog) {
		String packageName = (String)ConfigManager.getInstance().properties.get("url_birdfriends");
		if(StringUtils.hasText(packageName))StoreLauncher.openUrl(packageName);
	}

	public static void openBubbleShootFruit(MoreGamesDialog dialog) {
		String packageName = (String)ConfigManager.getInstance().properties.get("url_bubbleshootfruit");
		if(StringUtils.hasText(packageName))StoreLauncher.openUrl(packageName);
	}

	public static void openTileWings(MoreGamesDialog dialog) {
		String packageName = (String)ConfigManager.getInstance().properties.get("url_tilewings");
		if(StringUtils.hasText(packageName))StoreLauncher.openUrl(packageName);
	}

	public static void openLinkWings(MoreGamesDialog dialog) {
		String packageName = (String)ConfigManager.getInstance().properties.get("url_linkwings");
		if(StringUtils.hasText(packageName)){
			StoreLauncher.openUrl(packageName);
			// The badge flag is cleared only after a link has actually been opened, and the
			// refresh that follows hides the badge at once.
			PrefsUtil.putBoolean(GameUserStore.getInstance().settingsPrefs,"newGame_BubbleWings",false,true);
			dialog.refresh();
		}
	}

	public static void openBlastWings(MoreGamesDialog dialog) {
		String packageName = (String)ConfigManager.getInstance().properties.get("url_blastwings");
		if(StringUtils.hasText(packageName))StoreLauncher.openUrl(packageName );
	}
	
	@Override
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/more_games_dialog.xml");
	}

	@Override
	public void initUI() {
		// Every cast assumes the layout file defines an actor of that type under that name.
		links.labelBf = (Label) findActor("labelBF");
		links.labelBlw = (Label) findActor("labelBLW");
		links.labelBsf = (Label) findActor("labelBSF");
		links.labelBw = (Label) findActor("labelBW");
		links.labelLw = (Label) findActor("labelLW");
		links.labelPw = (Label) findActor("labelPW");
		links.labelTw = (Label) findActor("labelTW");
		links.bf = (Group) findActor("bf");
		links.blw = (Group) findActor("blw");
		links.bsf = (Group) findActor("bsf");
		links.bw = (Group) findActor("bw");
		links.lw = (Group) findActor("lw");
		links.pw = (Group) findActor("pw");
		links.tw = (Group) findActor("tw");
		links.newBadge = (Image) findActor("new");
		refresh();
	}
	
	/**
	 * A missing flag counts as true, so the badge shows until the LinkWings link has been opened
	 * once.
	 */
	public void refresh(){
		boolean newGameState=PrefsUtil.getBoolean(GameUserStore.getInstance().settingsPrefs,"newGame_BubbleWings",true);
		links.newBadge.setVisible(newGameState);
	}
}
