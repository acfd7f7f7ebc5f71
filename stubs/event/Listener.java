// Stand-in for a Google Play services internal (listener kept in a set, under an invented package); only used as a type by this project.
package event;

public interface Listener {
}
