// Stand-in for a protobuf-lite internal shaded in Google Play services measurement (field map, same package as its users); only the members this project uses.
package analytics;

public class ArrayFieldMap extends FieldMap {
    public ArrayFieldMap(int arrayCapacity) {
        super(arrayCapacity);
    }

    public void makeImmutable() {
        immutable = true;
    }
}
