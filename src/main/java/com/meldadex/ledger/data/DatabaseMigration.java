package com.meldadex.ledger.data;

import androidx.sqlite.db.framework.c_2;

public final class DatabaseMigration {

   // Selects which schema change migrate() applies.
   public final int kind;
   public final int startVersion;
   public final int endVersion;

   /**
    * Argument order is start version, end version, then kind.
    */
   public DatabaseMigration(int startVersion, int endVersion, int kind) {
      this.kind = kind;
      this.startVersion = startVersion;
      this.endVersion = endVersion;
   }

   public final void migrate(c_2 db) {
      switch (kind) {
         case 0:
            // IF NOT EXISTS lets these statements run again without error.
            db.l("CREATE INDEX IF NOT EXISTS index_transactions_date ON transactions(date)");
            db.l("CREATE INDEX IF NOT EXISTS index_transactions_type ON transactions(type)");
            db.l("CREATE INDEX IF NOT EXISTS index_transactions_category ON transactions(category)");
            db.l("CREATE INDEX IF NOT EXISTS index_transactions_date_type ON transactions(date, type)");
            return;
         case 1:
            // An added NOT NULL column needs a default. Existing rows get userId 0.
            db.l("ALTER TABLE transactions ADD COLUMN userId INTEGER NOT NULL DEFAULT 0");
            db.l("CREATE INDEX IF NOT EXISTS index_transactions_userId ON transactions(userId)");
            db.l("CREATE INDEX IF NOT EXISTS index_transactions_userId_date ON transactions(userId, date)");
            return;
         // Used for every kind other than 0 and 1.
         default:
            //添加 cloudLocalId 列，可为 NULL
            db.l("ALTER TABLE transactions ADD COLUMN cloudLocalId INTEGER DEFAULT NULL");
            return;
      }
   }

}
