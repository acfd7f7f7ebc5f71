/*
 * Builds a registration for LibraryVersionInfo that depends on Context. Its TracedComponentFactory
 * turns the given name and a version extracted from that Context into a LibraryVersion.
 */
package components;

import android.content.Context;

import inject.Registration;
import inject.Requirement;

public class LibraryVersionComponents {
    public static Registration<?> create(String str, VersionExtractor<Context> versionExtractor) {
        Registration.Builder builder = Registration.builder(LibraryVersionInfo.class);
        builder.kind = 1;
        builder.add(Requirement.of(Context.class));
        builder.factory = new TracedComponentFactory(str, versionExtractor);
        return builder.build();
    }

    public interface VersionExtractor<T> {
        String extract(T t);
    }
}
