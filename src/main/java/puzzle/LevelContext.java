/*
 * Holds the mutable state of one running level: its definition, data holders, run flags, step
 * count, star ceiling, and story or challenge parameters. reset rewinds this state for a replay.
 */
package puzzle;

import androidx.appcompat.widget.i_2;

import app.action.HandlerChain;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.ChallengeParam;
import cn.lorrolix.choosePuzzle.entity.StoryParam;

import levelData.AntiqueLevelData;

import model.StreamReader;

import userLevel.UserProgress;

import restaurantData.CrowdOrder;

/** 关卡运行时的上下文数据 */
public class LevelContext {

	public BaseLevelDataDefinition levelDefinition;
	public UserProgress tileSet;
	public StreamReader pieceSet;
	/** 关卡是否开始 */
	public boolean started;
	public boolean completed;
	public boolean paused;
	public int step;
	/** 满星值 */
	public int maxStars = 2;

	public Class levelClass;

	public ChallengeParam challengeParam;
	/** 故事线专用上下文 */
	public StoryParam storyParam;

	/** 是否挑战失败 */
	public boolean failed;
	public HandlerChain stage;
	public CrowdOrder restaurantState;

	public int getLevel() {
		// Throws NullPointerException while levelDefinition is unset.
		return levelDefinition.getLevel();
	}

	public void reset() {
		this.step = 0;
		i_2.A(this);
		// Rebuilds levelStats from the stage's own levelData, and the cast throws unless that data
		// is an AntiqueLevelData; the restaurant state then returns to its first order.
		if (stage != null) stage.levelStats = stage.createHandler((AntiqueLevelData) stage.levelData);
		if (restaurantState != null) restaurantState.orderIndex = 0;
	}

}
