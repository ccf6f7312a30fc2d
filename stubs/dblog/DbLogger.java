// Stand-in for the Google data transport library's logger (shrunk as dblog.DbLogger).
package dblog;

public class DbLogger {
}
