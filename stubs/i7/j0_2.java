// Stand-in for a Play services / Mobile Ads SDK internal (shrunk name i7.j0_2) that the merged app
// class MultiBinder names; ad SDKs get plain stand-ins and no app code builds this path.
package i7;

public interface j0_2 {
    void zze(k8.b_2 context) throws android.os.RemoteException;
}
