// Stand-in for Play services' ObjectWrapper (com.google.android.gms.dynamic, shrunk name k8.b_2) as
// the merged app class MultiBinder builds it with `new`: the served play-services-basement has it,
// but its constructor is private (only wrap(..) makes one), so the call can't reach it. No app code
// builds this path.
package k8;

/**
 * A plain holder with a public field; Play services' ObjectWrapper is a binder whose object is
 * reached through unwrap(..).
 */
public class b_2<T> {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
