package com.lorrolix.common;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.badlogic.gdx.utils.I18NBundle;

/**
 * Localized strings. A key is "bundle/key" (a bare key reads the "vstring" bundle); each bundle is the
 * I18NBundle that the resource loader loaded under the bundle's name for the current locale.
 */
public class Localization {
    public Locale locale = Locale.getDefault();
    /** Strings already looked up; cleared when the language changes. */
    public Map<String, String> strings = new HashMap<String, String>();

    public Locale getLocale() {
        return locale;
    }

    public String getString(String key) {
        // Cache of every key resolved so far, keyed by the full "bundle/key" string.
        String text = strings.get(key);
        if (text == null) {
            String bundleName = "vstring";
            String name = key;
            // Only the first slash splits the key: "a/b/c" reads key "b/c" from bundle "a".
            int index = key.indexOf('/');
            if (index >= 0) {
                bundleName = key.substring(0, index);
                name = key.substring(index + 1);
            }
            I18NBundle bundle = LorroLix.resourceLoader.getAsset(bundleName, I18NBundle.class);
            if (bundle == null) {
                // Returns the key itself and caches nothing, so the lookup is retried once the
                // bundle has loaded.
                return key;
            }
            // I18NBundle.get throws MissingResourceException for a key missing from the bundle.
            text = bundle.get(name);
            strings.put(key, text);
        }
        return text;
    }

    public String format(String key, Object... args) {
        String text = getString(key);
        for (int i = 0; i < args.length; i++) {
            // Placeholders are replaced literally, not through MessageFormat: "Win {0}" with 5
            // gives "Win 5"; a null argument gives "null".
            text = text.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return text;
    }
}
