package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLixCallback;

import cn.lorrolix.frame.GameHolder;

import app.prefs.PrefsUtil;
import app.ui.ButtonActor;

/**
 * Purchase result handler for the remove ads button, run on the render thread.
 */
public class RemoveAdsCallback implements LorroLixCallback{
	public final RemoveAdDialog.ButtonTask parent;
	
	public RemoveAdsCallback(RemoveAdDialog.ButtonTask parent) {
		this.parent = parent;
	}
	
	@Override
	public void callback(final CallbackData callbackData) {
		Gdx.app.postRunnable(new Runnable(){
			public void run() {
				((ButtonActor)parent.holder.payload).face.setColor(Color.WHITE);
				((ButtonActor)parent.holder.payload).setTouchable(Touchable.enabled);
				RemoveAdDialog.restoreButton(parent.outer);
				if(!callbackData.result)return;
				// Runs only on a successful result.
				PrefsUtil.setAdRemoved(false);
				GameHolder.get().setShowBannerBg(false);
				// the remaining purchase handling always ends in a NullPointerException
				throw new NullPointerException();
			}
		});
	}
}
