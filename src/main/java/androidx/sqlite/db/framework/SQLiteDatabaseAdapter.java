/*
 * Implements SupportSQLiteDatabase calls by forwarding them to the framework SQLiteDatabase in
 * delegate. Transaction calls pass straight through, so the usual framework order applies: begin,
 * then setTransactionSuccessful, then endTransaction, which commits only if the transaction was
 * marked successful. Queries go through rawQueryWithFactory with a SupportQueryCursorFactory,
 * which binds the query's arguments after the framework has compiled the SQL.
 */
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adapter that forwards each SupportSQLiteDatabase call it covers directly to the wrapped
 * SQLiteDatabase; the rest are left to the library's FrameworkSQLiteDatabase.
 */
public abstract class SQLiteDatabaseAdapter
  implements SupportSQLiteDatabase {

   /**
    * Empty because the cursor factory binds the arguments; they are not passed as strings.
    */
   public static final String[] EMPTY_SELECTION_ARGS = new String[0];
   public final SQLiteDatabase delegate;

   public SQLiteDatabaseAdapter(SQLiteDatabase delegate) {
      super();
      this.delegate = delegate;
   }

   @Override
   public final void setTransactionSuccessful() {
      delegate.setTransactionSuccessful();
   }

   @Override
   public final void beginTransactionNonExclusive() {
      // Starts the transaction in IMMEDIATE mode instead of the EXCLUSIVE mode that
      // beginTransaction uses.
      delegate.beginTransactionNonExclusive();
   }

   @Override
   public final void close() {
      delegate.close();
   }

   @Override
   public final void endTransaction() {
      delegate.endTransaction();
   }

   @Override
   public final void beginTransaction() {
      delegate.beginTransaction();
   }

   @Override
   public final boolean isOpen() {
      return delegate.isOpen();
   }

   @Override
   public final boolean inTransaction() {
      return delegate.inTransaction();
   }

   @Override
   public final Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
      // Kind 0 makes the factory bind this query's arguments onto the compiled statement inside
      // newCursor.
      SupportQueryCursorFactory factory = new SupportQueryCursorFactory(query, 0);
      // The null edit table means no table name is handed on to the cursor.
      return delegate.rawQueryWithFactory(factory, query.getSql(), EMPTY_SELECTION_ARGS, null, cancellationSignal);
   }

   @Override
   public final Cursor query(SupportSQLiteQuery query) {
      SupportQueryCursorFactory factory = new SupportQueryCursorFactory(query, 0);
      return delegate.rawQueryWithFactory(factory, query.getSql(), EMPTY_SELECTION_ARGS, null);
   }

   @Override
   public final boolean isWriteAheadLoggingEnabled() {
      return delegate.isWriteAheadLoggingEnabled();
   }

   @Override
   public final SupportSQLiteStatement compileStatement(String sql) {
      // The compiled framework statement is wrapped so that callers get the SupportSQLiteStatement
      // type.
      return new SQLiteStatementAdapter(delegate.compileStatement(sql));
   }

   @Override
   public final void execSQL(String sql) {
      delegate.execSQL(sql);
   }

   /**
    * Wraps raw SQL text in a query object and runs it through query(SupportSQLiteQuery).
    */
   @Override
   public final Cursor query(String sql) {
      return this.query(new SimpleSQLiteQuery(sql));
   }

}
