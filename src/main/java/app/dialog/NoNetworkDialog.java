/*
 * Pop-up telling the player there is no network, with a confirm button that plays the click sound
 * and hides the dialog. bindUI loads the layout before binding content to the dialog, and
 * bindListeners then reads content's confirm button.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.action.HandlerChain;
import app.ui.ButtonActor;
import app.util.AudioManager;
import app.util.UiBinder;

public class NoNetworkDialog extends PopDialog{
	public HandlerChain content=new HandlerChain(3);
	
	public NoNetworkDialog() {
		super();
	}
	
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/no_network_dialog.xml");
		content.bindTo(this);
	}
	
	public void bindListeners() {
		((ButtonActor)content.confirmButton).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				hide(closeCallback);
				super.clicked(event, x, y);
			}
		});
	}

	public void initUI() {
	}
}
