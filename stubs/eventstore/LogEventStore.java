// Stand-in for the Google data transport library's SQLite event store (shrunk as
// eventstore.LogEventStore): the members that app callbacks merged with it name.
package eventstore;

import dblog.DbLogger;

public class LogEventStore {
    public static DbLogger logger;

    /** A step run on the store's database or cursor. */
    public interface Callback {
        Object apply(Object input);
    }
}
