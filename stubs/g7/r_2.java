// Stand-in for a Play services / Mobile Ads SDK internal (shrunk name g7.r_2) that the merged app
// class MultiBinder names; ad SDKs get plain stand-ins and no app code builds this path.
package g7;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        /** The value of a flag; no flag has one here. */
        public Object a(com.google.android.gms.internal.ads.zk flag) {
            return null;
        }
    }
}
