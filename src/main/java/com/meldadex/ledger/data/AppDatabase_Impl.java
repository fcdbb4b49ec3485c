/*
 * Room's concrete database for a single table, transactions. createOpenHelper hands a
 * RoomOpenHelper to the configured factory; its delegate creates, drops and validates the table,
 * and on open it stores the connection and starts the invalidation tracker. clearAllTables empties
 * the table inside a transaction, and transactionDao lazily builds one shared DAO.
 */
package com.meldadex.ledger.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.ledger.db.TaskDispatcher;

import com.meldadex.ledger.data.dao.TransactionDao;
import com.meldadex.ledger.data.dao.TransactionDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase{

   /**
    * Volatile, so that threads reading without the lock see the DAO fully built once
    * transactionDao publishes it under the lock.
    */
   public volatile TransactionDao_Impl transactionDaoCache;

   @Override
   protected final InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // No shadow tables or views are mapped, so only the transactions table is tracked.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "transactions");
   }

   @Override
   protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // Schema version 5; creating and checking the table is done by TaskDispatcher's companion.
      RoomOpenHelper.Delegate _openCallback = new RoomOpenHelper.Delegate(5) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            TaskDispatcher.createTransactionsTable(db);
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `transactions`");
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // The connection is stored before the tracker is initialised with it.
            mDatabase = db;
            internalInitInvalidationTracker(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return TaskDispatcher.validateTransactionsTable(db);
         }
      };
      // The delegate and this identity hash go to RoomOpenHelper, which calls the delegate's
      // create, open and validate methods.
      RoomOpenHelper _room_openCallback = new RoomOpenHelper(config, _openCallback, "81cf7e5d4a8b7dae0bb2799c2bbd5604");
      SupportSQLiteOpenHelper.Configuration _sqlite_configuration = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _room_openCallback, false, false);
      return config.sqliteOpenHelperFactory.create(_sqlite_configuration);
   }

   @Override
   public final void clearAllTables() {
      // Clearing is refused on the main thread, because it does blocking writes.
      assertNotMainThread();
      SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
      try {
         beginTransaction();
         db.execSQL("DELETE FROM `transactions`");
         setTransactionSuccessful();
      } finally {
         // endTransaction runs even if the delete throws, so a failed clear is rolled back rather
         // than left open.
         endTransaction();
      }
   }

   @Override
   public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
      // No auto-migrations are declared, so an empty list is returned.
      return new ArrayList();
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
      _typeConvertersMap.put(TransactionDao.class, TransactionDao_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public final TransactionDao transactionDao() {
      // The unlocked read serves the common case, and the second check under the lock stops two
      // threads from each building a DAO.
      if (transactionDaoCache != null) {
         return transactionDaoCache;
      } else {
         synchronized(this) {
            if(transactionDaoCache == null) {
               transactionDaoCache = new TransactionDao_Impl(this);
            }
            return transactionDaoCache;
         }
      }
   }

}
