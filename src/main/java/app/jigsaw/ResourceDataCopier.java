/*
 * Gives each caller its own SpliceInfo: the top and bottom lists of the loaded SpliceInfoAsset are
 * copied into new ArrayLists, so list changes leave the cached asset alone while the PuzzlePiece
 * objects stay shared.
 */
package app.jigsaw;

import b0.PathUtils;
import app.jigsaw.data.SpliceInfoAsset;
import puzzle.LevelContext;
import puzzle.PieceFactory;
import puzzle.PuzzlePiece;
import puzzle.SpliceInfo;

import com.lorrolix.common.LorroLix;

import java.util.ArrayList;

/**
 * 资源数据复制器。游戏过程中，对于资源数据是只读的。此类的使命即是每次创建只读资源的一个可读写的副本。
 *
 */
public class ResourceDataCopier extends PieceFactory{
	@Override
	public SpliceInfo createSplice(LevelContext levelContext) {
		String path = PathUtils.getResourcePath(levelContext, levelContext.levelDefinition);
		// AssetManager.get throws if the asset at this path has not finished loading.
		SpliceInfo src=LorroLix.resourceLoader.assetManager.get(path,SpliceInfoAsset.class);
		SpliceInfo dst=new SpliceInfo();
		dst.topPieces=new ArrayList<PuzzlePiece>(src.topPieces);
		dst.bottomPieces=new ArrayList<PuzzlePiece>(src.bottomPieces);
		return dst;
	}
}
