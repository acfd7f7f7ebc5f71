// Stand-in for a Firebase components internal (component factory, under an invented package); only the members this project overrides.
package inject;

public interface InstanceFactory {
    Object create(Container container);
}
