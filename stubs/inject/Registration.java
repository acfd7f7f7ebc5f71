// Stand-in for a Firebase components internal (component registration, under an invented package); only the members this project uses.
package inject;

import java.util.ArrayList;
import java.util.List;

public final class Registration<T> {
    private final Class<T> type;
    private final int kind;
    private final List<Requirement> requirements;
    public final InstanceFactory factory;

    private Registration(Class<T> type, int kind, List<Requirement> requirements, InstanceFactory factory) {
        this.type = type;
        this.kind = kind;
        this.requirements = requirements;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type);
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final List<Requirement> requirements = new ArrayList<>();
        public int kind;
        public InstanceFactory factory;

        private Builder(Class<T> type) {
            this.type = type;
        }

        public Builder<T> add(Requirement requirement) {
            requirements.add(requirement);
            return this;
        }

        /**
         * This build accepts a null factory, unlike Firebase's component builder, whose build
         * throws when no factory has been set.
         */
        public Registration<T> build() {
            return new Registration<>(type, kind, new ArrayList<>(requirements), factory);
        }
    }
}
