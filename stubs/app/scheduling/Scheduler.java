// Stand-in for androidx.work Scheduler (recovered into this package); only the members this project calls.
package app.scheduling;

import app.model.DelayedWork;

public interface Scheduler {

    void schedule(DelayedWork work);
}
