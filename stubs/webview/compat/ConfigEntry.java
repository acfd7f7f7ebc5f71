// Stand-in for an unidentified SDK config entry type next to WebViewConfig; used only as a type.
package webview.compat;

public class ConfigEntry {
}
