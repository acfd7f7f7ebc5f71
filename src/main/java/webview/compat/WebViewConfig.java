package webview.compat;

import java.util.Objects;

/**
 * Holds a string key. When created from raw bytes, only a null check is made and no key is kept.
 */
public class WebViewConfig {
    public final String key;

    /**
     * @param key the key to keep.
     * @param entries not stored.
     */
    public WebViewConfig(String key, ConfigEntry[] entries) {
        // Only the key is kept; the entries array is ignored in both constructors.
        this.key = key;
    }

    /**
     * @param configContent must not be null; its content is not read.
     * @param entries not stored.
     */
    public WebViewConfig(byte[] configContent, ConfigEntry[] entries) {
        // Throws NullPointerException for null content even though the bytes are never read.
        Objects.requireNonNull(configContent);

        this.key = null;
    }
}
