// Stand-in for a Firebase platform-info internal (user-agent publisher, same package as its implementer); only the members this project overrides.
package components;

public interface UserAgentSource {
    String getUserAgent();
}
