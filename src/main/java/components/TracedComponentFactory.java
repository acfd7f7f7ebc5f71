/*
 * Serves as an injection factory in one of two modes, fixed by the constructor used. It either
 * builds a LibraryVersion from its name and a version extracted from the container's Context, or
 * runs a wrapped registration's own factory inside an Android trace section labelled with its
 * name.
 */
package components;

import android.content.Context;
import android.os.Trace;

import inject.Container;
import inject.InstanceFactory;
import inject.Registration;

public final class TracedComponentFactory implements InstanceFactory {
    // 0 builds a LibraryVersion, 1 runs another registration's factory inside a trace section
    public final int type;
    public final String name;
    public final Object target;

    public TracedComponentFactory(String str, Registration registration) {
        this.type = 1;
        this.name = str;
        this.target = registration;
    }

    public TracedComponentFactory(String str, LibraryVersionComponents.VersionExtractor<Context> versionExtractor) {
        this.type = 0;
        this.name = str;
        this.target = versionExtractor;
    }

    @Override // inject.InstanceFactory
    public final Object create(Container container) {
        switch (this.type) {
            case 0:
                String str = this.name;
                // The container must supply a Context; the extracted string becomes the version,
                // which LibraryVersion rejects if null.
                String extract = ((LibraryVersionComponents.VersionExtractor<Context>) this.target).extract((Context) container.get(Context.class));
                return new LibraryVersion(str, extract);
            default:
                String str2 = this.name;
                Registration registration = (Registration) this.target;
                try {
                    Trace.beginSection(str2);
                    return registration.factory.create(container);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
