// Stand-in for androidx.work ConstraintListener (renamed); only the members this project calls.
package listeners;

public interface ConstraintListener<T> {

    void onConstraintChanged(T newValue);
}
