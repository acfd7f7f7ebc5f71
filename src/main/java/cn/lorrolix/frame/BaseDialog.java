/*
 * Base for scene2d dialogs built on a ShopLine: build runs a fixed sequence of hooks, places the
 * dialog in its parent, wires its listeners and fades it in. Subclasses must supply bindUI and may
 * override initProperties, initUI, postProcessUI and bindListeners, which run around the common
 * steps in that order. The canTouch flag is shared by the close handler and setCanTouch: show
 * enables input, and hide disables it before the fade-out, so clicks on close are ignored while
 * the dialog hides. An optional gray backdrop sits behind the content at child index 0.
 */
package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.ui.ShopLine;

import app.util.AudioManager;
import app.util.ActorUtil;

import config.GameConfig;

import prefs.PrefsUtil;

public abstract class BaseDialog extends ShopLine {

	/**
	 * Looked up by the actor name "close" in initCommonUI; if no such actor exists it stays null
	 * and no close listener is bound.
	 */
	public Actor close;
	public Actor grayBg;
	public Runnable closeCallback;
	/**
	 * Change it through setCanTouch so that the flag and the actor's touchable state stay in step.
	 */
	public boolean canTouch = true;
	public boolean showGrayBg;

	public BaseDialog() {
		this(true);
	}

	public BaseDialog(boolean showGrayBg) {
		super();
		this.showGrayBg = showGrayBg;
	}

	/**
	 * Computes the bottom-left position that aligns this dialog inside the parent. For example,
	 * centring a 400-wide dialog in an 800-wide parent gives x = 400 - 200 = 200. Any other align
	 * value leaves the dialog at 0,0, and a null parent adds nothing.
	 */
	private void addToParent(Group parent, int align) {
		if (parent != null) {
			float x = 0, y = 0;
			switch (align) {
			case Align.center:
				x = parent.getWidth() / 2 - getWidth() / 2;
				y = parent.getHeight() / 2 - getHeight() / 2;
				break;
			case Align.top:
				x = parent.getWidth() / 2 - getWidth() / 2;
				y = parent.getHeight() - getHeight();
				break;
			case Align.bottom:
				x = parent.getWidth() / 2 - getWidth() / 2;
				y = 0;
				break;
			case Align.topLeft:
				x = 0;
				y = parent.getHeight() - getHeight();
				break;
			case Align.left:
				x = 0;
				y = parent.getHeight() / 2 - getHeight() / 2;
				break;
			case Align.bottomLeft:
				x = 0;
				y = 0;
				break;
			case Align.topRight:
				x = parent.getWidth() - getWidth();
				y = parent.getHeight() - getHeight();
				;
				break;
			case Align.right:
				x = parent.getWidth() - getWidth();
				y = parent.getHeight() / 2 - getHeight() / 2;
				break;
			case Align.bottomRight:
				x = parent.getWidth() - getWidth();
				y = 0;
				break;
			default:
				break;
			}
			setPosition(x, y);
			parent.addActor(this);
		}
	}

	private void initCommonUI() {
		close = findActor("close");
	}

	/**
	 * Tolerates a null actor or a null runnable, and returns this so calls can be chained.
	 */
	public BaseDialog bindClickListener(Actor actor, final Runnable runnable) {
		if (actor != null) {
			actor.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					if (runnable != null) {
						runnable.run();
					}
				}
			});
		}
		return this;
	}

	public void bindCommonListeners() {
		bindClickListener(close, new Runnable() {
			public void run() {
				if (!canTouch) {
					return;
				}
				AudioManager.playSound("common/sound.button.click");
				hide(closeCallback);
			}
		});
	}

	public void bindListeners() {
	}

	public abstract void bindUI();

	public <T> T build(Stage stage) {
		return build(stage, Align.center);
	}

	/**
	 * With a null stage nothing is initialised, added or shown; the dialog is returned as it is.
	 */
	public <T> T build(Stage stage, int align) {
		if (stage != null) {
			return build(stage.getRoot(), align);
		}
		return (T) this;
	}

	public <T> T build(Group parent) {
		return build(parent, Align.center);
	}

	/**
	 * The order matters: bindUI runs before initCommonUI looks up "close", the gray background is
	 * centred on whatever size is set by that point, and listeners are bound only after the actors
	 * exist. The unchecked cast hands this back as whatever type the caller expects.
	 */
	public <T> T build(Group parent, int align) {
		initProperties();
		bindUI();
		initCommonUI();
		initUI();

		initGrayBg();

		if (parent != null) {
			addToParent(parent, align);
		}
		postProcessUI();
		bindCommonListeners();
		bindListeners();

		show();
		return (T) this;
	}

	public Runnable getCloseCallback() {
		return closeCallback;
	}

	// 初始化属性
	public void initProperties() {
	}

	public void initUI() {

	}

	public void postProcessUI() {

	}

	public void hide(final Runnable callback) {
		hide(0f, callback);
	}
	

	/**
	 * Sized at 1.5 times the game's width and height and centred on the dialog, so it reaches past
	 * the dialog's edges. It is added hidden at index 0 so it draws beneath the content, and then
	 * the named action is played on it.
	 */
	public void initGrayBg() {
		if(!showGrayBg) return ;
		grayBg = ActorUtil.createImage(getGrayBgImageName());
		grayBg.setSize(GameConfig.width * 1.5f, GameConfig.height * 1.5f);
		ActorUtil.setupGrayBg(grayBg);
		grayBg.setVisible(false);
		grayBg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActorAt(0, grayBg);
		PrefsUtil.playAction(grayBg, "action_dialog/DialogGrayBgShow");
	}

	public String getGrayBgImageName() {
		return "core/grayBg";
	}

	public boolean isCanTouch() {
		return canTouch;
	}

	public void setCanTouch(boolean canTouch) {
		this.canTouch = canTouch;
		setTouchable(canTouch ? Touchable.enabled : Touchable.disabled);
	}

	public BaseDialog setCloseCallback(Runnable closeCallback) {
		this.closeCallback = closeCallback;
		return this;
	}

	/**
	 * Re-enables touch, then fades the dialog from transparent to opaque over 0.2 seconds.
	 */
	public void show() {
		setCanTouch(true);
		setColor(Color.CLEAR);
		addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 0.2f)));
	}

	/**
	 * Blocks input first; after the delay the dialog fades out over 0.2 seconds, runs the
	 * callback, and finally removes itself from its parent.
	 */
	public void hide(float delay, final Runnable callback) {
		setCanTouch(false);
		addAction(Actions.sequence(Actions.delay(delay), Actions.alpha(0f, 0.2f), Actions.run(new Runnable() {
			public void run() {
				if (callback != null) {
					callback.run();
				}
			}
		}), Actions.removeActor()));
	}
}
