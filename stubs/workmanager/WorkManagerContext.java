// Stand-in for androidx.work WorkManagerImpl (renamed); only the members this project uses.
package workmanager;

import androidx.work.impl.WorkDatabase;

public class WorkManagerContext {
    public WorkDatabase workDatabase;
}
