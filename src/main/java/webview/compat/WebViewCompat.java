package webview.compat;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import webview.internal.ListenerWrapper;
import webview.internal.FeatureChecker;
import webview.internal.SupportLibraryLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Compat helper class for methods in {@link WebView}.
 */
public class WebViewCompat {
    public static final int DEFAULT_FLAGS = 0;

    static {
        // Runs once when the class is first loaded; the parsed results are discarded.
        Uri.parse("*");
        Uri.parse("");
    }

    /**
     * Registers a web message listener on the given WebView for the allowed origin rules.
     *
     * @param webview the WebView instance to add the listener to.
     * @param jsObjectName the name of the injected JavaScript object for the web message
     *        communication.
     * @param allowedOriginRules defines the origins of the allowed web page to which this web
     *        message listener could be registered.
     * @param listener the {@link MessageCallback} for handling incoming messages.
     *
     * @throws UnsupportedOperationException if this method is not supported by the current version
     *         of the framework and the current WebView APK.
     */
    public static void addWebMessageListener(WebView webview, String jsObjectName,
            Set<String> allowedOriginRules, MessageCallback listener) {
        // Checked before any provider work so unsupported setups fail fast with no side effects.
        if (!FeatureChecker.MESSAGE_LISTENER.isSupported()) {
            throw new UnsupportedOperationException("This method is not supported by the current"
                    + " version of the framework and the current WebView APK");
        }

        // The boundary provider wraps this specific WebView; the listener is registered on it, not
        // on the framework object.
        WebViewProviderBoundaryInterface provider =
                SupportLibraryLoader.Holder.factory.createWebView(webview);

        // Copies the set into an array because the boundary call takes String[]; an empty set
        // gives an empty array.
        String[] rules = allowedOriginRules.toArray(new String[0]);
        ListenerWrapper listenerWrapper = new ListenerWrapper(listener);

        // The callback is wrapped twice, first in ListenerWrapper, then in the boundary adapter
        // the provider expects.
        provider.addWebMessageListener(jsObjectName, rules,
                new boundary.BoundaryUtil.MessageListenerAdapter(listenerWrapper));
    }

    /**
     * Loads the currently loaded WebView implementation's {@link PackageInfo}.
     */
    @SuppressLint("PrivateApi") // Access via reflection
    public static PackageInfo loadPackageInfo() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // Reflection on a hidden framework class; any lookup or invocation failure surfaces as one
        // of the declared checked exceptions.
        Method getLoadedPackageInfo = Class.forName("android.webkit.WebViewFactory")
                .getMethod("getLoadedPackageInfo");
        // Static method, so the receiver passed to invoke is null.
        return (PackageInfo) getLoadedPackageInfo.invoke(null);
    }

    /**
     * Callback interface supplied to {@link #addWebMessageListener}.
     */
    public interface MessageCallback {
    }
}
