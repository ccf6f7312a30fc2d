// Stand-in for a User Messaging Platform SDK internal (shrunk name t8.g0_2) that the merged app class
// MultiBinder names; the SDK is not served and no app code builds this path.
package t8;

public final class g0_2 {
    public static final f0_2 b = new f0_2();
}
