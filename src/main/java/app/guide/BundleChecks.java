/*
 * Throws IllegalArgumentException with a formatted message when the bundle has no entry for the
 * given key.
 */
package app.guide;

import android.os.Bundle;

import text.MessageFormatter;

public final class BundleChecks {
    public static void requireKey(Bundle bundle, String key) {
        if (!bundle.containsKey(key)) {
            throw new IllegalArgumentException(MessageFormatter.format("Bundle must contain ", key));
        }
    }
}
