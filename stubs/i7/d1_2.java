// Stand-in for a Play services / Mobile Ads SDK internal (shrunk name i7.d1_2) that the merged app
// class MultiBinder names; ad SDKs get plain stand-ins and no app code builds this path.
package i7;

public final class d1_2 {
    public static void l(String message, Throwable error) {
        android.util.Log.w("Ads", message, error);
    }
}
