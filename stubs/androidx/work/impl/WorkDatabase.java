// Stand-in for androidx.work WorkDatabase; only the members this project calls.
package androidx.work.impl;

import storage.PreferenceDatabase;
import storage.WorkSpecDao;

public abstract class WorkDatabase {

    public abstract WorkSpecDao systemIdInfoDao();

    public abstract PreferenceDatabase preferenceDao();

    public abstract void beginTransaction();

    public abstract void setTransactionSuccessful();

    public abstract void endTransaction();
}
