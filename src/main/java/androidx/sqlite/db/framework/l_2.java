package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class l_2 extends k 
   implements SupportSQLiteStatement {

   public final SQLiteStatement e;

   public l_2(SQLiteStatement delegate) {
      super(delegate);
      this.e = delegate;
   }

   @Override
   public final int executeUpdateDelete() {
      // Returns the number of rows changed.
      return this.e.executeUpdateDelete();
   }

   @Override
   public final long executeInsert() {
      // Returns the new row ID, or -1 if the insert failed.
      return this.e.executeInsert();
   }

   @Override
   public final void execute() {
      this.e.execute();
   }

   @Override
   public final long simpleQueryForLong() {
      return this.e.simpleQueryForLong();
   }

   @Override
   public final String simpleQueryForString() {
      return this.e.simpleQueryForString();
   }

}
