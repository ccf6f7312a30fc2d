// Stand-in for a Play services / Mobile Ads SDK internal (shrunk name h7.h_2) that the merged app
// class MultiBinder names; ad SDKs get plain stand-ins and no app code builds this path.
package h7;

public final class h_2 implements Runnable {
    public final int kind;
    public final Object target;

    public h_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
