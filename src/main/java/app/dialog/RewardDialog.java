/*
 * Base for dialogs that show a row of top-bag counters above their body. Each add method sets the
 * matching tab field and appends the tab to items; layoutItems then places the tabs in
 * contentGroup. playEntranceAnimation fades the group in while moving it down, and hide moves it
 * back to its start position while fading it out. refreshTabs updates each tab that was created.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import config.GameConfig;
import topbag.CashItem;
import topbag.CoinCounter;
import topbag.CoinItem;
import topbag.DiveCashItem;
import topbag.TopBagItem;
import app.util2.ActorLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class RewardDialog extends BaseDialog{
	public TopBagItem lastTab;
	public TopBagItem chestTab;

	public TopBagItem wheelTab;
	public TopBagItem bonusTab;
	public TopBagItem ticketTab;
	public TopBagItem adTab;
	public TopBagItem starTab;
	public TopBagItem gemTab;
	public TopBagItem vipTab;
	
	public Group contentGroup = new Group();
	/**
	 * Tabs in the order they were added, which is the order layoutItems passes them to the
	 * horizontal layout.
	 */
	public List<Actor> items = new ArrayList<Actor>();
	
	public RewardDialog(boolean animated) {
		super(animated);
	}
	
	public RewardDialog layoutItems(){
		ActorLayout.layoutHorizontal(contentGroup,0,0, items.toArray(new Actor[0]));
		// Centres the row horizontally and sets its y above the dialog, halfway into the gap up to
		// the screen height; for example, a dialog height of 400 with GameConfig.height 800 gives
		// y = 400 + 200 = 600.
		contentGroup.setPosition((getWidth()/2-contentGroup.getWidth()/2), getHeight()+(GameConfig.height-getHeight())/2);
		addActor(contentGroup);
		return this;
	}
	
	/**
	 * Null tabs are skipped, so each dialog refreshes only the tabs it added.
	 */
	public void refreshTabs(){
		if(ticketTab!=null)ticketTab.refresh();
		if(chestTab!=null)chestTab.refresh();
		if(adTab!=null)adTab.refresh();
		if(gemTab!=null)gemTab.refresh();
		if(vipTab!=null)vipTab.refresh();
		if(starTab!=null)starTab.refresh();
		if(wheelTab!=null)wheelTab.refresh();
		if(bonusTab!=null)bonusTab.refresh();
		if(lastTab!=null)lastTab.refresh();
	}
	
	public RewardDialog addAdItem(boolean showInfoButton){
		adTab=new CashItem(showInfoButton);
		items.add(adTab);
		return this;
	}
	
	public RewardDialog addTicketItem(boolean showInfoButton){
		ticketTab=new CoinItem(showInfoButton);
		items.add(ticketTab);
		return this;
	}
	
	public RewardDialog addStarItem(boolean showInfoButton){
		starTab=new DiveCashItem(showInfoButton);
		items.add(starTab);
		return this;
	}
	
	public RewardDialog addChestItem(){
		chestTab=new CoinCounter();
		items.add(chestTab);
		return this;
	}
	
	@Override
	public void hide(Runnable callback) {
		// The group returns to the position layoutItems computes over 0.2 seconds, fading out as
		// it goes, while the base hide receives the callback.
		contentGroup.addAction(
			Actions.sequence(
				Actions.parallel(
					Actions.moveTo(getWidth()/2-contentGroup.getWidth()/2, getHeight()+(GameConfig.height-getHeight())/2,0.2f,Interpolation.pow2In),
					Actions.alpha(0,0.2f,Interpolation.pow2In)
				)
			)
		);
		super.hide(callback);
	}
	
	/**
	 * The group starts fully transparent and, after 0.5 seconds, moves down by its own height plus
	 * the bottom offset while fading in.
	 */
	public void playEntranceAnimation() {
		contentGroup.setColor(Color.CLEAR);
		contentGroup.addAction(
			Actions.sequence(
				Actions.delay(0.5f),
				Actions.parallel(
					Actions.moveBy(0,-contentGroup.getHeight()-GameConfig.bottomOffset, 0.2f, Interpolation.pow2Out),
					Actions.alpha(1, 0.2f, Interpolation.pow2Out)
				)
			)
		);
	}
}
