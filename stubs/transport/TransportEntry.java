// Stand-in for the Google data transport library's transport context (shrunk as
// transport.TransportEntry).
package transport;

public class TransportEntry {
    public final String backendName;

    public TransportEntry(String backendName) {
        this.backendName = backendName;
    }
}
