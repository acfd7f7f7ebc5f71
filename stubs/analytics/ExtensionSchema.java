// Stand-in for a protobuf-lite internal shaded in Google Play services measurement (extension schema, same package as its users); only used as a type by this project.
package analytics;

public abstract class ExtensionSchema {
}
