/*
 * Exposes an SQLiteProgram through the SupportSQLiteProgram interface so that query objects can
 * bind their arguments without knowing the framework type. SupportQueryCursorFactory wraps the
 * SQLiteQuery it is handed this way, and SQLiteStatementAdapter extends it for compiled
 * statements.
 */
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Forwards bind calls to an SQLiteProgram. Indices are 1-based, as in SQLite.
 */
public class SQLiteProgramAdapter implements SupportSQLiteProgram {

   /**
    * The adapter keeps the reference it was given, and every bind, clear and close call acts on
    * that same program.
    */
   public final SQLiteProgram delegate;

   public SQLiteProgramAdapter(SQLiteProgram program) {
      this.delegate = program;
   }

   @Override
   public final void bindNull(int index) {
      this.delegate.bindNull(index);
   }

   @Override
   public final void bindLong(int index, long value) {
      this.delegate.bindLong(index, value);
   }

   @Override
   public final void bindDouble(int index, double value) {
      this.delegate.bindDouble(index, value);
   }

   @Override
   public final void bindString(int index, String value) {
      this.delegate.bindString(index, value);

   }

   @Override
   public final void bindBlob(int index, byte[] value) {
      this.delegate.bindBlob(index, value);
   }

   /**
    * Drops every value bound so far, so the program can be bound again from scratch.
    */
   @Override
   public final void clearBindings() {
      this.delegate.clearBindings();
   }

   /**
    * Closes the wrapped program itself, not just this adapter.
    */
   @Override
   public final void close() {
      this.delegate.close();
   }

}
