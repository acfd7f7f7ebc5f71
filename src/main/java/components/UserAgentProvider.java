/*
 * Builds a user-agent string from library versions. Those from the container are joined once at
 * construction, and those in the shared store are appended on every call.
 */
package components;

import java.util.Iterator;
import java.util.Set;

public class UserAgentProvider implements UserAgentSource {
    public final String userAgent;
    public final LibraryVersionStore versionStore;

    public UserAgentProvider(Set<LibraryVersionInfo> set, LibraryVersionStore libraryVersionStore) {
        this.userAgent = joinVersions(set);
        this.versionStore = libraryVersionStore;
    }

    /**
     * Joins entries as name/version separated by single spaces, in the set's iteration order. For
     * example, {core/1.0, ui/2.3} gives "core/1.0 ui/2.3", and an empty set gives "".
     */
    public static String joinVersions(Set<LibraryVersionInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersionInfo> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersionInfo next = it.next();
            sb.append(next.getLibraryName());
            sb.append('/');
            sb.append(next.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override // components.UserAgentSource
    public String getUserAgent() {
        // Skipping the join for an empty store avoids a trailing space after the base string.
        if (this.versionStore.getVersions().isEmpty()) {
            return this.userAgent;
        }
        return this.userAgent + " " + joinVersions(this.versionStore.getVersions());
    }
}
