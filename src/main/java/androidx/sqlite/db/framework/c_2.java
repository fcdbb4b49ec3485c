package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

/**
 * Adapter that forwards each K.c_2 call directly to the wrapped SQLiteDatabase.
 */
public final class c_2
  implements K.c_2 {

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
   public final void U() {
      c.setTransactionSuccessful();
   }

   @Override
   public final void W() {
      // Non-exclusive mode lets other connections keep reading while this transaction runs under
      // write-ahead logging.
      c.beginTransactionNonExclusive();
   }

   @Override
   public final void close() {
      c.close();
   }

   @Override
   public final void d() {
      c.endTransaction();
   }

   @Override
   public final void e() {
      c.beginTransaction();
   }

   @Override
   public final boolean isOpen() {
      return c.isOpen();
   }

   @Override
   public final boolean H() {
      return c.inTransaction();
   }

   @Override
   public final Cursor E(K.h_2 query, CancellationSignal cancellationSignal) {
      a_2 factory = new a_2(query, 0);
      // The cancellation signal lets a caller stop a long query. The result is null-free, but it
      // can throw when cancelled.
      return c.rawQueryWithFactory(factory, query.k(), e, null, cancellationSignal);
   }

   @Override
   public final Cursor J(K.h_2 query) {
      b_2 wrapped = new b_2(query);
      a_2 factory = new a_2(wrapped, 1);
      return c.rawQueryWithFactory(factory, query.k(), e, null);
   }

   @Override
   public final boolean P() {
      return c.isWriteAheadLoggingEnabled();
   }

   @Override
   public final K.i t(String sql) {
      return new l_2(c.compileStatement(sql));
   }

   @Override
   public final void l(String sql) {
      c.execSQL(sql);
   }

   /**
    * Wraps raw SQL text in a query object and runs it through J.
    */
   public final Cursor k(String sql) {
      return this.J((K.h_2)(new K.a_2(sql, 0)));
   }

}
