/*
 * Contract for labelled items that can be given a PieceListener callback.
 */
package app.callback;

public interface Piece {
    void setListener(PieceListener listener);
    String getLabel();
}
