// Stand-in for a User Messaging Platform SDK internal (shrunk name t8.y0_2) that the merged app class
// MultiBinder names; the SDK is not served and no app code builds this path.
package t8;

public interface y0_2 {
    void v(String type, int subType, String path, boolean flag);
}
