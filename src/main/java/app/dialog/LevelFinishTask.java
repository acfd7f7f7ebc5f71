/*
 * Runs when an antique-trading result dialog finishes, branching on the city data's started flag.
 * When the flag is set, it moves to the next level if the repository has one. Otherwise it records
 * the run in preferences: the best result, a recent history of at most three levels and the set of
 * finished levels. After that it notifies the callee handler that the level ended.
 */
package app.dialog;

import app.antique.LevelRepository;
import app.antique.TaskWrapper;
import levelData.LevelStats;
import levelData.TimedValue;
import prefs.PrefsUtil;

import com.badlogic.gdx.Preferences;

import callee.CalleeHandler;

import java.util.ArrayList;
import java.util.List;

public class LevelFinishTask implements Runnable {
	public final AntiqueTradingResultDialog owner;

	public LevelFinishTask(AntiqueTradingResultDialog owner) {
		this.owner = owner;
	}

	public void run() {
		if (owner.cityData.started) {
			int level = owner.cityData.getLevel();
			LevelRepository levelRepository = LevelRepository.getInstance();
			// With 10 levels in the repository, level 9 moves on to 10, while level 10 fails the
			// check and nothing happens.
			if (level < levelRepository.levels.size()) {
				androidx.appcompat.widget.i_2.n(owner.cityData.getLevel() + 1, true);
			}
		} else {
			TaskWrapper taskWrapper = TaskWrapper.getInstance();
			int level = owner.cityData.getLevel();
			// The value kept as soldPrice is the stage's totalTimeMillis, and it is what gets
			// compared and stored under bestPrice.
			long soldPrice = ((LevelStats) owner.cityData.stage.levelStats).totalTimeMillis;

			boolean shouldUpdate = false;
			{
				TimedValue bestAntique = taskWrapper.getBestAntique();
				// The best record is replaced when none exists or when the new value is greater
				// than or equal to the stored one, so a tie also overwrites it.
				if (bestAntique == null) {
					shouldUpdate = true;
				} else if (soldPrice >= bestAntique.timeMillis) {
					shouldUpdate = true;
				}
				if (shouldUpdate) {
					PrefsUtil.putInteger((Preferences) taskWrapper.target, "bestAntique", level, false);
					PrefsUtil.putLong((Preferences) taskWrapper.target, "bestPrice", soldPrice, true);
				}
			}

			{
				String historyValue = PrefsUtil.getString((Preferences) taskWrapper.target, "history", "");
				List<Integer> historyList;
				// A blank stored history starts a new list instead of being parsed.
				if (historyValue.trim().length() > 0) {
					historyList = TaskWrapper.splitIntegers(historyValue.trim());
				} else {
					historyList = new ArrayList();
				}
				historyList.add(Integer.valueOf(level));
				// Only the last three levels are kept: adding 7 to a history of 3, 5, 6 drops 3
				// and leaves 5, 6, 7.
				if (historyList.size() > 3) {
					historyList.remove(0);
				}
				String newHistoryValue = TaskWrapper.joinIntegers(historyList);
				PrefsUtil.putString((Preferences) taskWrapper.target, "history", newHistoryValue, true);
			}

			{
				TaskWrapper finishedWrapper = TaskWrapper.getInstance();
				int finishedLevel = owner.cityData.getLevel();
				List<Integer> finishedLevels = finishedWrapper.getFinishedLevels();
				if (finishedLevels == null) {
					finishedLevels = new ArrayList<>();
				}
				// The finished levels behave as a set, so replaying a level does not add it a
				// second time.
				if (!finishedLevels.contains(finishedLevel)) {
					finishedLevels.add(Integer.valueOf(finishedLevel));
				}
				String finishedValue = TaskWrapper.joinIntegers(finishedLevels);
				PrefsUtil.putString((Preferences) finishedWrapper.target, "finishedLevels", finishedValue, true);
			}

			CalleeHandler.onAntiqueLevelEnd();
		}
	}
}
