// Stand-in for the Google data transport library's SQLiteEventStore (shrunk name v6.q): the members
// the app's merged callbacks name. In the served transport-runtime these are private (the wall
// clock) or package-private (the Function type its database and cursor steps take), so
// the real class can't serve them. No app code builds one.
package v6;

public class q {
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
