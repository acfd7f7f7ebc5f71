/*
 * Dialog for entering and submitting a redeem code. Tapping the code area opens the platform text
 * prompt, prefilled with the current code, and RedeemCodeInputListener writes its result back into
 * the code label. The submit button sends the label text to the redeem service with a
 * RedeemCallback, or posts an error notice when the text is empty. A ticket tab sits above the
 * dialog and slides in when it opens.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import bmob.BmobConfig;
import app.panel.RedeemPanel;
import app.ui.ButtonActor;
import app.util.AudioManager;
import app.util.UiBinder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class RedeemCodeDialog extends RewardDialog{
	public static final int defaultValue=0;
	
	public RedeemPanel redeemPanel=new RedeemPanel(4);
	public DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public RedeemCodeDialog() {
		super(true);
	}
	
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/redeem_code_dialog.xml");
		redeemPanel.bindTo(this);
	}
	
	public void bindListeners() {
		((Group)redeemPanel.codeArea).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The listener posts its result to the render thread, so the label is updated
				// there and not on the prompt's thread.
				Input.TextInputListener listener=new RedeemCodeInputListener(RedeemCodeDialog.this);// 输入对话框结果监听器
				String title=LorroLix.localization.getString("vstring/title_redeem_code");
                String text = ((Label)redeemPanel.codeInput).getText().toString();
				String defaultText="";
				Input input = Gdx.input;
				input.getTextInput(listener, title, text, defaultText);
				super.clicked(event, x, y);
			}
		});
		((ButtonActor)redeemPanel.submitButton).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
				String code = ((Label)redeemPanel.codeInput).getText().toString();
				if(code==null||code.length()==0){
					Gdx.app.postRunnable(new RedeemErrorNotifier(RedeemCodeDialog.this));
				}else{
					((ButtonActor)redeemPanel.submitButton).setVisible(false);
					BmobConfig.redeemService.findRedeemCode(code, new RedeemCallback(RedeemCodeDialog.this,code));
				}
				super.clicked(event, x, y);
			}
		});
	}
	
	public void initUI() {
		// Builds the ticket tab without an info button and lays it out before initUI moves it and
		// starts the entrance animation.
		addTicketItem(false).layoutItems();
		// The tab lands just above this dialog, below the title of the Settings screen behind it.
		contentGroup.setY(getHeight()+contentGroup.getHeight()+10);
		playEntranceAnimation();
	}
	
	/**
	 * Makes submit usable again and posts the failure notice to run on the render thread.
	 */
	public static void showRedeemPanel(RedeemCodeDialog dialog){
		((ButtonActor)dialog.redeemPanel.submitButton).setVisible(true);
		Gdx.app.postRunnable(new OperFailedTask(dialog));
	}
}
