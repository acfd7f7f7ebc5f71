// Stand-in for androidx.work's Preference entity; only the members this project uses.
package storage;

public class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, long value) {
        this.key = key;
        this.value = value;
    }
}
