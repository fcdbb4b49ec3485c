/*
 * Room database for the ledger, handed out as one shared instance per process, with registered
 * migrations stepping an existing file from version 2 to 5.
 */
package com.meldadex.ledger.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.meldadex.ledger.data.dao.TransactionDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun transactionDao(): TransactionDao

    companion object {
        /** The one database of the process, file ledger.db, upgraded through the migrations below. */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase = INSTANCE ?: synchronized(this) {
            // The second check inside the lock stops two threads that both saw null from building
            // two databases, and the application context keeps no activity alive.
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "ledger.db")
                .addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                .build()
                .also { INSTANCE = it }
        }

        /** 数据库版本 2 -> 3 */
        val MIGRATION_2_3 = DatabaseMigration(2, 3, 0)

        /** 数据库版本 3 -> 4 */
        val MIGRATION_3_4 = DatabaseMigration(3, 4, 1)

        /** 数据库版本 4 -> 5 */
        val MIGRATION_4_5 = DatabaseMigration(4, 5, 2)

        @Volatile
        private var INSTANCE: AppDatabase? = null
    }
}
