/*
 * Adapts a compiled SQLiteStatement to SupportSQLiteStatement, as
 * SQLiteDatabaseAdapter.compileStatement does. Binding goes through the inherited program methods,
 * and execution calls go straight to the statement.
 */
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SQLiteStatementAdapter extends SQLiteProgramAdapter 
   implements SupportSQLiteStatement {

   /**
    * This is the same object as the parent's delegate, kept with its SQLiteStatement type so the
    * execute methods need no cast.
    */
   public final SQLiteStatement statement;

   public SQLiteStatementAdapter(SQLiteStatement delegate) {
      super(delegate);
      this.statement = delegate;
   }

   @Override
   public final int executeUpdateDelete() {
      // Returns the number of rows changed.
      return this.statement.executeUpdateDelete();
   }

   @Override
   public final long executeInsert() {
      // Returns the new row ID, or -1 if the insert failed.
      return this.statement.executeInsert();
   }

   @Override
   public final void execute() {
      this.statement.execute();
   }

   /**
    * Returns the first column of the first result row.
    */
   @Override
   public final long simpleQueryForLong() {
      return this.statement.simpleQueryForLong();
   }

   @Override
   public final String simpleQueryForString() {
      return this.statement.simpleQueryForString();
   }

}
