/*
 * Declares a stateless Closeable that overrides both close and finalize.
 */
package resources;

import java.io.Closeable;

public class CloseableResource implements Closeable {

    @Override
    public void finalize() {
        throw null;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        throw null;
    }
}
