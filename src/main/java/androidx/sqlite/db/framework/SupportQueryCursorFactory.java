/*
 * Creates cursors for SQLiteDatabase.rawQueryWithFactory in one of two modes, chosen by kind. The
 * framework calls newCursor after it compiles the SQL. That is the point where kind 0 can bind the
 * support query's arguments onto the compiled SQLiteQuery.
 */
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.jvm.functions.Function4;

/**
 * The value of kind picks the behaviour: 0 binds the query's arguments before building a plain
 * cursor. Any other value passes cursor creation to the function in target.
 */
public final class SupportQueryCursorFactory implements SQLiteDatabase.CursorFactory {

   public final int kind;
   public final Object target;

   public SupportQueryCursorFactory(Object target, int kind){
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
      switch (kind){
         case 0:{
            // With kind 0, target must be a SupportSQLiteQuery, or this cast throws
            // ClassCastException.
            SupportSQLiteQuery supportQuery = (SupportSQLiteQuery) target;
            SQLiteProgramAdapter program = new SQLiteProgramAdapter(query);
            // The arguments are bound onto the compiled query before the cursor that will run it
            // is built.
            supportQuery.bindTo(program);
            return new SQLiteCursor(masterQuery, editTable, query);
         }
         default:{
         Function4<SQLiteDatabase, SQLiteCursorDriver, String, SQLiteQuery, Cursor> fn = (Function4<SQLiteDatabase, SQLiteCursorDriver, String, SQLiteQuery, Cursor>) target;
         return fn.invoke(db, masterQuery, editTable, query);
         }
      }

   }
}
