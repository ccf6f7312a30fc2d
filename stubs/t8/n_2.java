// Stand-in for a User Messaging Platform SDK internal (shrunk name t8.n_2) that the merged app class
// MultiBinder names; the SDK is not served and no app code builds this path.
package t8;

public class n_2 {
    public n_2(a1_2 source, f0_2 defaults) {
    }
}
