// Stand-in for a protobuf-lite internal shaded in Google Play services measurement (message info factory, same package as its implementer); only the members this project overrides.
package analytics;

public interface MessageInfoFactoryApi {
    MessageInfo messageInfoFor(Class messageType);

    boolean isSupported(Class messageType);
}
