// Stand-in for a Google data transport library factory (shrunk name v6.d_2) that a merged app
// callback names. No app code builds one.
package v6;

public class d_2 {
    public Object b() {
        return null;
    }
}
