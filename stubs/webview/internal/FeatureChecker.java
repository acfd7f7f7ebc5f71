// Stand-in for androidx.webkit WebViewFeatureInternal (renamed); only the members this project uses.
package webview.internal;

public class FeatureChecker {
    public static final FeatureChecker MESSAGE_LISTENER = new FeatureChecker();

    /** No WebView provider is present here, so no feature is supported. */
    public boolean isSupported() {
        // Unlike androidx.webkit, the installed provider is never queried.
        return false;
    }
}
