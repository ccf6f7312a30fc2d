/*
 * Supplies a SQL query string and binds its arguments onto a SupportSQLiteProgram.
 */
package app.offline;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface SqlStatementSource {
   void bindArgs(SupportSQLiteProgram binder);

   String getQuery();
}
