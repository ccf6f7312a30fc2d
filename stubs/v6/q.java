// Stand-in for the Google data transport library's SQLite event store (shrunk name v6.q): the
// members the app's merged callbacks name. No app code builds one.
package v6;

public class q {
    /** The store's encoding. */
    public static l6.b_2 o;

    /** The wall clock the store stamps with. */
    public Clock k = System::currentTimeMillis;

    /** A step run on the store's database or cursor. */
    public interface a_2 {
        Object apply(Object input);
    }

    public interface Clock {
        long a();
    }
}
