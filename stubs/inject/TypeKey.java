// Stand-in for a Firebase components internal (qualified type key, under an invented package); only the members this project calls.
package inject;

public final class TypeKey {
    private final Class type;

    private TypeKey(Class type) {
        this.type = type;
    }

    public static TypeKey of(Class type) {
        return new TypeKey(type);
    }
}
