// Stand-in for androidx.webkit WebViewProviderFactory (renamed); only the members this project implements and calls.
package webkit;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewFactory {

    WebViewProviderBoundaryInterface createWebView(WebView webView);

    String[] getSupportedFeatures();

    DropDataContentProviderBoundaryInterface getDropDataProvider();
}
