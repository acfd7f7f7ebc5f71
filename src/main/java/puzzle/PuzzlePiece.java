/*
 * Defines a disposable piece with a lock query, selection and flip setters, and rotation.
 */
package puzzle;

import com.badlogic.gdx.utils.Disposable;

public interface PuzzlePiece extends Disposable {

	boolean isLocked();

	void setSelected(boolean b);

	void setFlipped(boolean b);
	float getRotation();

}
