// Stand-in for a Firebase components internal (component container, under an invented package); only the members this project calls.
package inject;

import java.util.Set;

public interface Container {
    Object get(Class type);

    Set getAll(TypeKey key);
}
