/*
 * Lets the player pick an avatar from a scrolling grid of head images and saves the choice on
 * close. initProperties reads the stored user and its current head name. initUI builds 55 head
 * images, named head1 to head55, into a five-column grid inside a scroll pane. bindListeners
 * reaches only the heads already in headActors. A head click moves the marker image next to that
 * head; the close button saves the new head locally, and also to the user service when signed in,
 * then hides with onClose.
 */
package app.dialog;

import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.action.MultiPurposeHolder;
import app.game.GameUserStore;
import app.util2.ActorLayout;
import bmob.BmobConfig;
import login.LoginServiceImpl;
import state.PreviewState;
import app.ui.ButtonActor;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.Logger;
import app.util.UiBinder;

import java.util.ArrayList;
import java.util.List;

public class SelectHeadDialog extends BaseDialog{
	public Runnable onClose;
	public PreviewState userInfo;
	/**
	 * Head name when the dialog opened; updateHead compares against it to decide whether anything
	 * changed.
	 */
	public String originalHeadName;
	/**
	 * Last head tapped; it stays null until a head is clicked.
	 */
	public String selectedHeadName;
	public List<Actor> headActors;
	
	public MultiPurposeHolder ui=new MultiPurposeHolder(4);

	public SelectHeadDialog(){
		super(true);
	}

	public void bindListeners() {
		((ButtonActor)ui.callback).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				updateHead(SelectHeadDialog.this);
				hide(onClose);
			}
		});
		
		for(final Actor headActor : headActors){
			headActor.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AudioManager.playSound("common/sound.button.click");
					selectedHeadName = headActor.getName();
					selectHead(SelectHeadDialog.this, selectedHeadName);
				}
				
			});
		}
	}
	
	/**
	 * Null names and names with no matching actor are ignored. The marker is placed 40 to the
	 * right of and 5 below the head's origin, converted into dialog coordinates.
	 */
	static void selectHead(SelectHeadDialog dialog, String selectedHeadName) {
		if(selectedHeadName!=null){
			Actor actor = dialog.findActor(selectedHeadName);
			if(actor!=null){
				((Image)dialog.ui.helper).setVisible(true);
				Vector2 pos = actor.localToAscendantCoordinates(dialog, new Vector2(0,0));
				((Image)dialog.ui.helper).setPosition(pos.x+40, pos.y-5);
			}
		}
	}
	
	static void updateHead(SelectHeadDialog dialog){
		// Nothing is saved when no head was picked or the pick equals the starting head.
		if(dialog.selectedHeadName != null && !dialog.selectedHeadName.equals(dialog.originalHeadName)) {
			dialog.userInfo.user.setHeadPicFileName(dialog.selectedHeadName);
			GameUserStore.getInstance().saveUser(dialog.userInfo);
			if(LorroLix.loginService != null && ((LoginServiceImpl)LorroLix.loginService).isSignedIn()) {
				// Re-reads the stored user that was just saved, so the remote update uses the
				// stored values.
				SocializeUser user = (GameUserStore.getInstance().readGameUser2()).user;
				// Only the object id and the head name are set on the object sent to the user
				// service.
				SocializeUser newUser = new SocializeUser();
				newUser.setObjectId(user.getObjectId());
				newUser.setHeadPicFileName(user.getHeadPicFileName());
				BmobConfig.userService.updateUser(newUser, null);
				Logger.info("submitHeadImage() - headName=" +  user.getHeadPicFileName());
			}
		}
	}

	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/select_head_dialog.xml");
	}

	public void initProperties() {
		headActors = new ArrayList<Actor>();
		userInfo = GameUserStore.getInstance().readGameUser2();
		originalHeadName = userInfo.user.getHeadPicFileName();
	}
	
	public void initUI() {
		ui.bindViews(this);
		
		Group group=new Group();
		// The outer loop only counts rows: 11 passes of 5 give head1 to head55.
		for (int k = 10, headIndex = 1; k >= 0; k--) {
			for (int z = 0; z < 5; z++,headIndex++) {
				Actor headActor = ActorUtil.createImage("common/head" + headIndex);
				headActor.setSize(90, 90);
				headActor.setName("head" + headIndex);

				headActors.add(headActor);
			}
		}
		ActorLayout.layoutGrid(group, 5, 20, 20, headActors.toArray(new Actor[0]));
		ScrollPane scroller = new ScrollPane(group);
		// Only vertical scrolling is allowed, and the pane takes the size of the payload group it
		// is added to.
		scroller.setScrollingDisabled(true, false);
		scroller.setSize(((Group)ui.payload).getWidth(), ((Group)ui.payload).getHeight());
		((Group)ui.payload).addActor(scroller);
		ActorUtil.centerInParent(scroller);
	}
}
