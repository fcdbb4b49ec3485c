package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.jvm.functions.Function4;

/**
 * The value of a picks the behaviour: 0 binds the query's arguments before building a plain
 * cursor. Any other value passes cursor creation to the function in b.
 */
public final class a_2 implements SQLiteDatabase.CursorFactory {

   public final int a;
   public final Object b;

   public a_2(Object target, int kind){
      this.a = kind;
      this.b = target;
   }

   @Override
   public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
      switch (a){
         case 0:{
            SupportSQLiteQuery query1 = (SupportSQLiteQuery)b;
            k program = new k(query);
            // Arguments are bound here because the database call receives an empty
            // selection-argument array.
            query1.bindTo(program);
            return new SQLiteCursor(masterQuery, editTable, query);
         }
         default:{
         Function4<SQLiteDatabase, SQLiteCursorDriver, String, SQLiteQuery, Cursor> fn = (Function4<SQLiteDatabase, SQLiteCursorDriver, String, SQLiteQuery, Cursor>) b;
         return fn.invoke(db, masterQuery, editTable, query);
         }
      }

   }
}
