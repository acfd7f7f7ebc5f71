// Stand-in for the type androidx.work's WorkDatabase returns for its preference DAO (renamed); used only as a type.
package storage;

public interface PreferenceDatabase {
}
