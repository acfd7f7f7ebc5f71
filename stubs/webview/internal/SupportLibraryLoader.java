// Stand-in for androidx.webkit WebViewGlueCommunicator (renamed); only the members this project uses.
package webview.internal;

import webkit.WebViewFactory;

public class SupportLibraryLoader {

    /**
     * The factory stays null here, where androidx.webkit loads it from the provider.
     */
    public static class Holder {
        /** The loaded WebView provider factory; none is loaded here. */
        public static WebViewFactory factory;
    }
}
