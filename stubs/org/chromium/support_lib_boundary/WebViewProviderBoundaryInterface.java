// Stand-in for the Chromium WebView support-library boundary interface; only the members this project calls.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderBoundaryInterface {

    void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, InvocationHandler listener);
}
