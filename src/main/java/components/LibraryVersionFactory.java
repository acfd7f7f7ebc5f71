/*
 * Creates a UserAgentProvider from every LibraryVersionInfo the container holds, paired with the
 * one shared LibraryVersionStore.
 */
package components;

import inject.Container;
import inject.InstanceFactory;
import inject.TypeKey;

import java.util.Objects;
import java.util.Set;

public final class LibraryVersionFactory implements InstanceFactory {
    public static final LibraryVersionFactory instance = new LibraryVersionFactory();

    @Override // inject.InstanceFactory
    public final Object create(Container container) {
        Objects.requireNonNull(container);
        Set versions = container.getAll(TypeKey.of(LibraryVersionInfo.class));
        // Double-checked lazy creation: the volatile field is read without a lock, then checked
        // again under the class lock, so concurrent callers create at most one store. Code 0
        // selects the HashSet role.
        LibraryVersionStore instance2 = LibraryVersionStore.instance;
        if (instance2 == null) {
            synchronized (LibraryVersionStore.class) {
                instance2 = LibraryVersionStore.instance;
                if (instance2 == null) {
                    instance2 = new LibraryVersionStore(0);
                    LibraryVersionStore.instance = instance2;
                }
            }
        }
        return new UserAgentProvider(versions, instance2);
    }
}
