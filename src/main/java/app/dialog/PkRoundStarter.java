/*
 * Runs once a PK opponent is matched and sets up the round. It picks how many levels the round has
 * from shares that shift towards more levels as more basic levels have been played, then takes
 * that many shuffled level numbers, preferring unplayed ones. The chosen levels become PK-typed
 * definitions in a LevelGroup on a UserProgress tied to the opponent, which is passed to i_2.t. A
 * PK star is spent afterwards unless this is a rematch.
 */
package app.dialog;

import cn.lorrolix.bmob.entity.SocializeUser;
import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.LevelType;

import androidx.appcompat.widget.g_2;
import androidx.appcompat.widget.i_2;

import app.guide.UiLoader;
import app.game.GameUserStore;
import callee.CalleeHandler;
import app.util2.ActorLayout;
import app.pk.PkSystem;
import prefs.PrefsUtil;

import userLevel.LevelGroup;
import userLevel.UserProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PkRoundStarter implements Runnable {
	public final PkMatchingDialog screen;

	public PkRoundStarter(PkMatchingDialog screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// The matching dialog is flagged as matched before the round data is built.
		screen.matched = true;
		
		//进入pk状态
		PkSystem pkSystem = PkSystem.getInstance();
		SocializeUser opponent = screen.opponentUser;
		
		UserProgress up = new UserProgress();
		up.user = opponent;
		//已打过的基本关卡
		List<Integer> basicLevels = UiLoader.parseIntList(PrefsUtil.getString(pkSystem.preferences, "levelsBasic", ""), ",");
		//随机PK关卡数
		HashMap<Integer, Integer> chances = new HashMap<>();
		// Each table's shares add up to 100: with 150 levels played the round has 1 or 2 levels at
		// 50 each, and with fewer than 30 it always has 1.
		if(basicLevels.size() >= 200){
			chances.put(1, 20);
			chances.put(2, 30);
			chances.put(3, 50);
		}else if(basicLevels.size() >= 100){
			chances.put(1, 50);
			chances.put(2, 50);
		}else if(basicLevels.size() >= 70){
			chances.put(1, 60);
			chances.put(2, 40);
		}else if(basicLevels.size() >= 30){
			chances.put(1, 80);
			chances.put(2, 20);
		}else{
			chances.put(1, 100);
		}
		int pkLevelNum = (Integer) CalleeHandler.pickRandomKey(chances);

		//随机pk关卡
		List<Integer> pkLevels = new ArrayList();
		//把1到1474的关卡号加入列表
		for(int level = 1;level <= 1474; level = g_2.a(level, pkLevels, level, 1)){}
		// When every level has already been played, the full range is shuffled instead.
		List<Integer> unplayedBasicLevels = new ArrayList(pkLevels);
		unplayedBasicLevels.removeAll(basicLevels);
		if(unplayedBasicLevels.size() != 0){//优先随机没打过的关卡
			pkLevels = unplayedBasicLevels;
		}
		Collections.shuffle(pkLevels);
		
		List<Integer> levelList = new ArrayList();
		//把打乱的基本关数字转换成关卡定义
		List<BaseLevelDataDefinition> levels = new ArrayList();
		// pkLevelNum is at most 3, and the list always has at least one entry; the first
		// pkLevelNum shuffled entries give distinct levels, or all of them when fewer remain.
		for(int i = 0; i < pkLevelNum && i < pkLevels.size(); i++){
			int level = pkLevels.get(i);
			// Each definition is retyped as a PK level; level ids and definitions are added in the
			// same order so their indexes match.
			BaseLevelDataDefinition levelDefinition = ActorLayout.getBasicLevel(level);
			levelDefinition.setType(LevelType.pk.getType());
			levels.add(levelDefinition);
			
			levelList.add(level);
		}
		up.levelIds = levelList;
		LevelGroup levelGroup = new LevelGroup();
		levelGroup.levels = levels;
		up.levelGroup = levelGroup;
		
		// The star is only spent after this hand-off.
		i_2.t(up);

		//非再战时扣掉1个PK星星
		if(!screen.rematch){
			GameUserStore.getInstance().spendStars(1);
		}
	}
}
