// Stand-in for androidx.webkit WebMessageListenerAdapter (renamed); only the members this project uses.
package webview.internal;

public class ListenerWrapper {
    public final Object callback;

    public ListenerWrapper(Object callback) {
        this.callback = callback;
    }
}
