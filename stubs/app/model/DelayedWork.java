// Stand-in for androidx.work WorkSpec (renamed); only the members this project uses.
package app.model;

public class DelayedWork {
    public String name;
}
