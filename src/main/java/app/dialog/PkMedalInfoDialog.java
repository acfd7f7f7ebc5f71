/*
 * Lists one medal per PK score threshold, showing how much of each the player's PK prestige fills.
 * Prestige is poured into the thresholds in order, so a medal only gets points once every earlier
 * one is full. The medals are placed in a grid inside a pane that scrolls vertically and is sized
 * to the medal container.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import app.game.GameUserStore;
import app.util2.ActorLayout;
import app.panel.PkMedalInfoWidgets;
import app.pk.PkSystem;
import text.LabelFormatter;
import app.util.ActorUtil;
import app.util.UiBinder;
import app.view.MedalInfoItemWidgets;

import widgets.ShaderWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * PK勋章对话框
 */
public class PkMedalInfoDialog extends BaseDialog {
	public PkMedalInfoWidgets ui = new PkMedalInfoWidgets(4);

	public PkMedalInfoDialog() {
		super(true);
	}

	@Override
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/pk_medal_info_dialog.xml");
		ui.bind(this);
	}

	@Override
	public void initUI() {
		//勋章列表
		int pkPrestige = GameUserStore.getInstance().getPkPrestige();
		// Built in threshold order, so medal level i+1 matches threshold i.
		List<Actor> medalIcons = new ArrayList();
		
		// If the thresholds were 100 and 200 and prestige 250, the first medal gets 100/100 and
		// the second 150/200; any later medals get 0.
		for(int i = 0; i < PkSystem.scoreThresholds.length; i++){
			int maxPoint = PkSystem.scoreThresholds[i];
			int curPoint = 0;
			if(pkPrestige >= maxPoint){
				curPoint = maxPoint;
				pkPrestige -= curPoint;
			}else{
				curPoint = pkPrestige;
				pkPrestige = 0;
			}
			MedalItem medalIcon = new MedalItem(i + 1, maxPoint, curPoint);
			medalIcons.add(medalIcon);
		}
		Group grid = new Group();
		ActorLayout.layoutGrid(grid, 2, 100, 0, medalIcons.toArray(new Actor[0]));
		
		ScrollPane sp = new ScrollPane(grid);
		// Horizontal scrolling is off and vertical scrolling stays on.
		sp.setScrollingDisabled(true, false);
		sp.setSize(((Group) ui.medalContainer).getWidth(), ((Group) ui.medalContainer).getHeight());
		((Group) ui.medalContainer).addActor(sp);
		ActorUtil.centerInParent(sp);
	}

	/**
	 * One medal cell: full progress shows the done icon and hides the counter, zero or less swaps
	 * in a ShaderWrapper icon and shows the lock, and anything between keeps the plain icon and
	 * counter.
	 */
	public class MedalItem extends Group {
		public int level, progress, max;
		public MedalInfoItemWidgets ui = new MedalInfoItemWidgets(3);

		public MedalItem(int level, int max, int curProgress) {
			this.level = level;
			this.progress = curProgress;
			this.max = max;

			UiBinder.bind(this, "medalInfoItem");
			ui.bind(this);

			((Image) ui.medalIcon).setDrawable(ActorUtil.getDrawable(PkSystem.getMedalPath(this.level)));
			Label progressLabel = (Label) ui.progressLabel;
			// The counter reads progress then max, for example 150/200.
			LabelFormatter.setTextWithNumber(new StringBuilder().append(this.progress).append("/"), this.max, progressLabel);//显示进度

			// A threshold of 0 counts as reached even with no progress, because this check comes
			// first.
			if (progress >= max) {//达成要求
				((Image) ui.doneIcon).setVisible(true);
				((Group) ui.progressGroup).setVisible(false);
			} else if(progress <= 0){//还没有进度
				
				//替换图标并显示锁
				ShaderWrapper shaderWrapper = new ShaderWrapper((Image) ui.medalIcon);
				// The wrapper takes the icon's size and its place in iconGroup; the original image
				// is removed so only the wrapper is shown.
				shaderWrapper.setSize(((Image) ui.medalIcon).getWidth(), ((Image) ui.medalIcon).getHeight());
				((Image) ui.medalIcon).remove();
				((Group) ui.iconGroup).addActor(shaderWrapper);
				ActorUtil.centerInParent(shaderWrapper);
				
				((Image) ui.lockIcon).setVisible(true);
			}

		}
	}
}
