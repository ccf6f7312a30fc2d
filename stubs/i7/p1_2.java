// Stand-in for a Play services / Mobile Ads SDK internal (shrunk name i7.p1_2) that the merged app
// class MultiBinder names; ad SDKs get plain stand-ins and no app code builds this path.
package i7;

public class p1_2 {
    /** The offline ping sender; none here. */
    public static j0_2 I(android.content.Context context) {
        return null;
    }
}
