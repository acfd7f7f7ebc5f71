// Stand-in for a Google Play services internal (value collector callback, under an invented package); only the members this project overrides.
package callback;

public interface ValueCollector {
    void add(Object value);
}
