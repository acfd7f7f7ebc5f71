// Stand-in for androidx.work PreferenceDao (renamed); only the members this project calls.
package storage;

public interface PreferenceDao extends PreferenceDatabase {

    Long getLongValue(String key);

    void insertPreference(Preference preference);
}
