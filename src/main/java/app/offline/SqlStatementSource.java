package app.offline;

/**
 * Pairs a query string with the arguments that bindArgs writes into the given binder.
 */
public interface SqlStatementSource {
   void bindArgs(z1.d_2 binder);

   String getQuery();
}
