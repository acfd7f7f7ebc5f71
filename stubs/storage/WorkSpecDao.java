// Stand-in for androidx.work SystemIdInfoDao (renamed); only the members this project calls.
package storage;

public interface WorkSpecDao {

    SystemIdInfo getSystemIdInfo(String workSpecId);

    void insertSystemIdInfo(SystemIdInfo info);
}
