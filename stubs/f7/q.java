// Stand-in for a Play services / Mobile Ads SDK internal (shrunk name f7.q) that the merged app
// class MultiBinder names; ad SDKs get plain stand-ins and no app code builds this path.
package f7;

public final class q {
    public static final q A = new q();
    public final i7.p1_2 c = new i7.p1_2();
}
