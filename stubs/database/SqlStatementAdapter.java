// Stand-in for androidx.sqlite FrameworkSQLiteProgram (renamed); only the members this project uses.
package database;

import android.database.sqlite.SQLiteProgram;

import app.callback.PieceListener;

public class SqlStatementAdapter implements PieceListener {
    public SQLiteProgram statement;
}
