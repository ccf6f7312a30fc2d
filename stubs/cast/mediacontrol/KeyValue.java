// Stand-in for the Cast SDK's key and value pair that KeyValueCreator reads from a parcel.
package cast.mediacontrol;

public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
