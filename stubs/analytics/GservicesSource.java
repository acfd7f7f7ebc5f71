// Stand-in for a Google Play services measurement internal (Gservices value source, same package as its implementer); only the members this project overrides.
package analytics;

public interface GservicesSource {
    String readValue(String key);
}
