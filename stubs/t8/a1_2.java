// Stand-in for a User Messaging Platform SDK internal (shrunk name t8.a1_2) that the merged app class
// MultiBinder names; the SDK is not served and no app code builds this path.
package t8;

public class a1_2 {
}
