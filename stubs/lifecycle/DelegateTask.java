// Stand-in for a Google Play services dynamic internal (deferred lifecycle task, under an invented package); only the members this project calls.
package lifecycle;

import com.google.android.gms.dynamic.LifecycleDelegate;

public interface DelegateTask {
    void apply(LifecycleDelegate delegate);
}
