/*
 * Owns a level's cut pieces in two lists, and both lists must be set before dispose, which
 * disposes every piece, top list first.
 */
package puzzle;

import com.badlogic.gdx.utils.Disposable;

import java.util.List;

import app.util.Logger;

/** 这是切下来的多个块的列表 */
public class SpliceInfo implements Disposable {

	public List<PuzzlePiece> topPieces;
	public List<PuzzlePiece> bottomPieces;

	@Override
	public void dispose () {
		Logger.info("SpliceInfo() - dispose");
		for (PuzzlePiece tile : topPieces) {
			tile.dispose();
		}
		for (PuzzlePiece tile : bottomPieces) {
			tile.dispose();
		}
	}

}
