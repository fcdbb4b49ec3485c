/*
 * Applies one of three schema changes to the transactions table, chosen by kind, when Room runs
 * this migration between its start and end versions.
 */
package com.meldadex.ledger.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseMigration extends Migration {

   // Selects which schema change migrate() applies.
   public final int kind;
   public final int startVersion;
   public final int endVersion;

   public DatabaseMigration(int startVersion, int endVersion, int kind) {
      super(startVersion, endVersion);
      this.kind = kind;
      this.startVersion = startVersion;
      this.endVersion = endVersion;
   }

   @Override
   public final void migrate(SupportSQLiteDatabase db) {
      switch (kind) {
         case 0:
            // IF NOT EXISTS lets these index statements run again without failing when an index is
            // already there.
            db.execSQL("CREATE INDEX IF NOT EXISTS index_transactions_date ON transactions(date)");
            db.execSQL("CREATE INDEX IF NOT EXISTS index_transactions_type ON transactions(type)");
            db.execSQL("CREATE INDEX IF NOT EXISTS index_transactions_category ON transactions(category)");
            db.execSQL("CREATE INDEX IF NOT EXISTS index_transactions_date_type ON transactions(date, type)");
            return;
         case 1:
            // A NOT NULL column added to a table that has rows needs a default; existing rows get
            // userId 0.
            db.execSQL("ALTER TABLE transactions ADD COLUMN userId INTEGER NOT NULL DEFAULT 0");
            db.execSQL("CREATE INDEX IF NOT EXISTS index_transactions_userId ON transactions(userId)");
            db.execSQL("CREATE INDEX IF NOT EXISTS index_transactions_userId_date ON transactions(userId, date)");
            return;
         // Any kind other than 0 and 1 lands here.
         default:
            //添加 cloudLocalId 列，可为 NULL
            db.execSQL("ALTER TABLE transactions ADD COLUMN cloudLocalId INTEGER DEFAULT NULL");
            return;
      }
   }

}
