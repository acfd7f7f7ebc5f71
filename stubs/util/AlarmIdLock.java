// Stand-in for androidx.work's alarm-id lock class (renamed); used only as a lock.
package util;

public class AlarmIdLock {
}
