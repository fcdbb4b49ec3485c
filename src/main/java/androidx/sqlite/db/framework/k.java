package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteProgram;

/**
 * Forwards bind calls to an SQLiteProgram. Indices are 1-based, as in SQLite.
 */
public class k implements K.g_2 {

   public final SQLiteProgram c;

   public k(SQLiteProgram program) {
      this.c = program;
   }

   @Override
   public final void A(int index) {
      this.c.bindNull(index);
   }

   @Override
   public final void S(int index, long value) {
      this.c.bindLong(index, value);
   }

   /**
    * Parameter order here is value, then index, unlike bindLong and bindString. Callers must match
    * it.
    */
   @Override
   public final void r(double value, int index) {
      this.c.bindDouble(index, value);
   }

   @Override
   public final void m(int index, String value) {
      this.c.bindString(index, value);

   }

   /**
    * Like r, the value comes before the index.
    */
   @Override
   public final void g0(byte[] value, int index) {
      this.c.bindBlob(index, value);
   }

   @Override
   public final void close() {
      this.c.close();
   }

}
