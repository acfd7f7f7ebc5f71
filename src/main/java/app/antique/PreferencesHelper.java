/*
 * Appends the two strings to the builder and opens the libGDX Preferences store named by the whole
 * builder text, so any text already in the builder becomes a prefix.
 */
package app.antique;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Preferences;

public final class PreferencesHelper {

    public static Preferences getPreferences(StringBuilder builder, String str2, String str3, Application app) {
        builder.append(str2);
        builder.append(str3);
        return app.getPreferences(builder.toString());
    }
}
