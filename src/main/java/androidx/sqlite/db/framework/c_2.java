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
public abstract class c_2
  implements SupportSQLiteDatabase {

   /**
    * Shared empty array passed as selection arguments. Real arguments are bound later by the
    * cursor factory.
    */
   public static final String[] e = new String[0];
   public final SQLiteDatabase c;

   public c_2(SQLiteDatabase delegate) {
      super();
      this.c = delegate;
   }

   @Override
   public final void setTransactionSuccessful() {
      c.setTransactionSuccessful();
   }

   @Override
   public final void beginTransactionNonExclusive() {
      // Non-exclusive mode lets other connections keep reading while this transaction runs under
      // write-ahead logging.
      c.beginTransactionNonExclusive();
   }

   @Override
   public final void close() {
      c.close();
   }

   @Override
   public final void endTransaction() {
      c.endTransaction();
   }

   @Override
   public final void beginTransaction() {
      c.beginTransaction();
   }

   @Override
   public final boolean isOpen() {
      return c.isOpen();
   }

   @Override
   public final boolean inTransaction() {
      return c.inTransaction();
   }

   @Override
   public final Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
      a_2 factory = new a_2(query, 0);
      // The cancellation signal lets a caller stop a long query. The result is null-free, but it
      // can throw when cancelled.
      return c.rawQueryWithFactory(factory, query.getSql(), e, null, cancellationSignal);
   }

   @Override
   public final Cursor query(SupportSQLiteQuery query) {
      a_2 factory = new a_2(query, 0);
      return c.rawQueryWithFactory(factory, query.getSql(), e, null);
   }

   @Override
   public final boolean isWriteAheadLoggingEnabled() {
      return c.isWriteAheadLoggingEnabled();
   }

   @Override
   public final SupportSQLiteStatement compileStatement(String sql) {
      return new l_2(c.compileStatement(sql));
   }

   @Override
   public final void execSQL(String sql) {
      c.execSQL(sql);
   }

   /**
    * Wraps raw SQL text in a query object and runs it through query(SupportSQLiteQuery).
    */
   @Override
   public final Cursor query(String sql) {
      return this.query(new SimpleSQLiteQuery(sql));
   }

}
