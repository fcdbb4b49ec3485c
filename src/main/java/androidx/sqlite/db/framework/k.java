package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Forwards bind calls to an SQLiteProgram. Indices are 1-based, as in SQLite.
 */
public class k implements SupportSQLiteProgram {

   public final SQLiteProgram c;

   public k(SQLiteProgram program) {
      this.c = program;
   }

   @Override
   public final void bindNull(int index) {
      this.c.bindNull(index);
   }

   @Override
   public final void bindLong(int index, long value) {
      this.c.bindLong(index, value);
   }

   @Override
   public final void bindDouble(int index, double value) {
      this.c.bindDouble(index, value);
   }

   @Override
   public final void bindString(int index, String value) {
      this.c.bindString(index, value);

   }

   @Override
   public final void bindBlob(int index, byte[] value) {
      this.c.bindBlob(index, value);
   }

   @Override
   public final void clearBindings() {
      this.c.clearBindings();
   }

   @Override
   public final void close() {
      this.c.close();
   }

}
