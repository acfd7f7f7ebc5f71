/*
 * Variant of BaseDialog whose show and hide play named action definitions instead of the plain
 * alpha fades.
 */
package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import java.util.HashMap;
import java.util.Map;

import app.action.ActionBuilder;
import app.action.HandlerChain;

import prefs.PrefsUtil;

public abstract class PopDialog extends BaseDialog {

	public PopDialog() {
		this(true);
	}

	public PopDialog(boolean showGrayBg) {
		super(showGrayBg);
	}

	@Override
	public void show() {
		setCanTouch(true);
		setColor(Color.CLEAR);
		PrefsUtil.playAction(this, "action_dialog/DialogShow");
	}

	/**
	 * Hides the gray background at once, then builds the "action_dialog/DialogHide" action with a
	 * runnable under "r.runnable" that runs the callback and then removes the dialog. If that
	 * definition is absent, no action is added, so the dialog stays up with touch disabled and the
	 * callback does not run.
	 */
	@Override
	public void hide(final Runnable callback) {
		setCanTouch(false);
		if (grayBg != null) {
			grayBg.setVisible(false);
		}
		Map<String, Object> domParams = new HashMap<String, Object>();
		domParams.put("r.runnable", new Runnable() {
			public void run() {
				if (callback != null) {
					callback.run();
				}
				remove();
			}
		});
		HandlerChain handlerChain = HandlerChain.getInstance();
		Action action = null;
		ActionDefine define = (ActionDefine) ((Map) handlerChain.actionDefines).get("action_dialog/DialogHide");
		if (define != null) {
			// bindParams works on the result of copy(), not on the entry held in actionDefines.
			define = define.copy();
			handlerChain.bindParams(define, domParams);
			action = ActionBuilder.buildAction(define);
		}
		if (action != null) {
			addAction(action);
		}
	}
}
