// Stand-in for androidx.sqlite SupportSQLiteProgram (renamed into this package); used only as a type here.
package app.callback;

public interface PieceListener {
}
