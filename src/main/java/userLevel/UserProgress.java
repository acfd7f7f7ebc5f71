package userLevel;

import cn.lorrolix.bmob.entity.SocializeUser;

import java.util.List;

/**
 * 用户关卡进度
 */
public class UserProgress {

    /**
     * 用户
     */
    public SocializeUser user;

    /**
     * 关卡列表
     */
    public LevelGroup levelGroup;

    /**
     * 总星数
     */
    public int starTotal;

    /**
     * 已解锁的关卡(ID)列表
     */
    public List<Integer> unlockedLevels;

    /**
     * 最后玩游戏的时间
     */
    public long lastPlayTime;

    /**
     * 排名
     */
    public int rank;
    /**
     * PK: the basic level numbers of the match's levels (stored as played when the match is won)
     */
    public List<Integer> levelIds;
    /**
     * PK: when the player's play started (ms)
     */
    public long startTime;
    /**
     * PK: index of the level being played in levelGroup
     */
    public int seqIndex;
    /**
     * PK: pieces placed so far in the match
     */
    public int stepCount;

    /**
     * Throws NullPointerException if levelGroup or its levels list is unset.
     */
    public int levelCount() {
        return levelGroup.levels.size();
    }
}
