/*
 * Subclasses build a SpliceInfo of cut pieces from a level's context.
 */
package puzzle;

public abstract class PieceFactory {

	/** 根据层级配置信息创建分层、切块信息 */
	public abstract SpliceInfo createSplice(LevelContext lc);

}
