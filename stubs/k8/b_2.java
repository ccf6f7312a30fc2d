// Stand-in for a Play services / Mobile Ads SDK internal (shrunk name k8.b_2) that the merged app
// class MultiBinder names; the SDK is not served and no app code builds this path.
package k8;

public class b_2<T> {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
