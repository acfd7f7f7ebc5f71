/*
 * Shows one cup per challenge month, from the current month back to January 2022, in a group that
 * scrolls vertically between the dialog's header and footer. initUI asks DailyChallengeStore for
 * each month's info, wraps each in a CupItem that draws its progress, and gives each item a
 * CupClickListener that relies on mainScreen, which this class does not assign, so the opener must
 * set it. postProcessUI sizes the scroll area once the dialog is on a stage.
 */
package app.dialog;

import cn.lorrolix.choosePuzzle.entity.ChallengeMonthInfo;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.appcompat.widget.i_2;
import app.action.CupItemUi;
import app.game.DailyChallengeStore;
import app.util2.ActorLayout;
import text.LabelFormatter;
import app.ui.NinePatchProgressBar;
import app.ui.ShopLine;
import app.ui2.AdSignalRequest;
import app.ui2.ColorConstants;
import app.util.ActorUtil;
import app.util.UiBinder;

/**
 * 显示奖杯的弹出框
 */
public class CupsDialog extends BaseDialog {

	public AdSignalRequest uiBuilder = new AdSignalRequest(6);

	/**
	 * 奖杯条目集合
	 */
	public List<ChallengeMonthInfo> monthInfos;

	public Group cupGroup;

	public ScrollPane cupScroll;

	public MainScreen mainScreen;

	public CupsDialog() {
		super(true);
		cupGroup = new Group();
	}

	@Override
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/show_cups_dialog.xml");
		uiBuilder.bindActors(this);
	}

	@Override
	public void initUI() {
		DailyChallengeStore store = DailyChallengeStore.getInstance();
		List<ChallengeMonthInfo> infos = new ArrayList<>();
		Calendar month = Calendar.getInstance();
		Calendar firstMonth = Calendar.getInstance();
		// Cutoff is the very start of January 2022, so every day of that month is included and the
		// month before it falls below the cutoff.
		firstMonth.set(2022, 0, 1, 0, 0, 0);
		// Setting year through seconds leaves the current time's milliseconds in place, so they
		// are zeroed separately.
		firstMonth.set(Calendar.MILLISECOND, 0);
		// 从当前月份倒推到 2022 年 1 月
		while (month.compareTo(firstMonth) >= 0) {
			// Calendar months count from 0, hence the +1 passed to i_2.l. The walk keeps today's
			// day of month; starting in the cutoff year's third month it adds months 3, 2 and 1,
			// then the step back into the previous year falls below the cutoff. Newest months come
			// first.
			infos.add(store.buildMonthInfo(i_2.l(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1)));
			month.add(Calendar.MONTH, -1);
		}
		monthInfos = infos;

		List<CupItem> itemList = new ArrayList<>();
		for (ChallengeMonthInfo monthInfo : monthInfos) {
			CupItem line = new CupItem(monthInfo);
			itemList.add(line);
			line.addListener(new CupClickListener(this, line));
		}

		ActorLayout.layoutGrid(cupGroup, 3, 20, 30, itemList.toArray(new CupItem[0]));
		cupScroll = new ScrollPane(cupGroup);
		cupScroll.setScrollingDisabled(true, false);
		((Group) uiBuilder.scrollArea).addActor(cupScroll);
	}

	@Override
	public void postProcessUI() {
		Stage stage = getStage();
		if (stage != null) {
			ActorUtil.alignToStage((Group) uiBuilder.footerGroup, stage, 2);
			ActorUtil.alignToStage((Group) uiBuilder.headerGroup, stage, 4);
			((Group) uiBuilder.scrollArea).setY(((Group) uiBuilder.headerGroup).getY(2));
			((Group) uiBuilder.scrollArea).setHeight(((Group) uiBuilder.footerGroup).getY() - ((Group) uiBuilder.headerGroup).getY(2));
			// The scroll area starts at the header group's top edge and ends at the footer group's
			// bottom; the scroll pane takes the cup group's width and that height, then is
			// centered in its parent.
			cupScroll.setSize(cupGroup.getWidth(), ((Group) uiBuilder.scrollArea).getHeight());
			ActorUtil.centerInParent(cupScroll);
		}
	}

	/**
	 * 一个奖杯项
	 */
	public class CupItem extends ShopLine {

		/**
		 * 月任务信息
		 */
		public ChallengeMonthInfo monthInfo;

		/**
		 * UI
		 */
		public CupItemUi itemUi;

		public CupItem(ChallengeMonthInfo monthInfo) {
			this.monthInfo = monthInfo;
			UiBinder.bind(this, "cupItem");
			itemUi = new CupItemUi(2);
			itemUi.attachTo(this);
			int completedDays = this.monthInfo.getFinishedDays();
			int days = this.monthInfo.getInfo().days;
			BaseProgressBar progressBar = (NinePatchProgressBar) itemUi.progressBar;
			// The bar runs from 0 to the month's day count, so 12 finished days in a 30-day month
			// fill 12/30 of it; the label shows "12/30", and the done icon is tinted only once
			// finished days reach the day count.
			progressBar.maxValue = days;
			progressBar.setProgress(completedDays);
			LabelFormatter.setTextWithNumber(new StringBuilder().append(this.monthInfo.getInfo().year).append("."), this.monthInfo.getInfo().month, (Label) itemUi.yearLabel);
			((Label) itemUi.progressLabel).setText(completedDays + "/" + days);
			// 集齐了奖杯
			if (completedDays >= days) {
				((Image) itemUi.doneIcon).setColor(ColorConstants.COMPLETED);
			}
		}
	}

}
