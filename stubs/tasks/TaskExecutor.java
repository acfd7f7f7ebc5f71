// Stand-in for androidx.work TaskExecutor (renamed); used only as a type here.
package tasks;

public interface TaskExecutor {
}
