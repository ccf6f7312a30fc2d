// Stand-in for a type of the Google data transport library's persistence package (shrunk name
// v6.d_2) whose no-argument call a merged critical section returns. The shrunk names don't tell which
// served class and member these are, so it stays a stand-in. No app code builds one.
package v6;

public class d_2 {
    public Object b() {
        return null;
    }
}
