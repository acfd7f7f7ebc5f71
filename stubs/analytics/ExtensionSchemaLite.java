// Stand-in for a protobuf-lite internal shaded in Google Play services measurement (lite extension schema, same package as its users); only the members this project uses.
package analytics;

public class ExtensionSchemaLite extends ExtensionSchema {
}
