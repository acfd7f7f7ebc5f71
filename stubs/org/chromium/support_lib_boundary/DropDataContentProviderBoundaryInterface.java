// Stand-in for the Chromium WebView support-library boundary interface; used only as a type here.
package org.chromium.support_lib_boundary;

public interface DropDataContentProviderBoundaryInterface {
}
