package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

public final class l_2 extends k 
   implements K.i {

   public final SQLiteStatement e;

   public l_2(SQLiteStatement delegate) {
      super(delegate);
      this.e = delegate;
   }

   @Override
   public final int s() {
      // Returns the number of rows changed.
      return this.e.executeUpdateDelete();
   }

   @Override
   public final long c0() {
      // Returns the new row ID, or -1 if the insert failed.
      return this.e.executeInsert();
   }

}
