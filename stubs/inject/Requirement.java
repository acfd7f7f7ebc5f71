// Stand-in for a Firebase components internal (component dependency, under an invented package); only the members this project calls.
package inject;

public final class Requirement {
    private final Class type;

    private Requirement(Class type) {
        this.type = type;
    }

    public static Requirement of(Class type) {
        return new Requirement(type);
    }
}
