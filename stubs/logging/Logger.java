// Stand-in for a Google Play services measurement internal (network-upload result callback, under an invented package); only the members this project overrides.
package logging;

import java.util.Map;

public interface Logger {
    void logEvent(String packageName, int eventCode, Throwable throwable, byte[] body, Map map);
}
