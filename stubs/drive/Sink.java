// Stand-in for a Google Play services notifier interface (ListenerHolder-style, under an invented package); only the members this project overrides.
package drive;

public interface Sink {
    void deliver(Object listener);
}
