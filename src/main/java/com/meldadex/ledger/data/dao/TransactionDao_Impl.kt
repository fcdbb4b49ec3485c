/*
 * Stores and reads Transaction rows in the SQLite `transactions` table through a RoomDatabase,
 * implementing TransactionDao. Writes go through insertion, update and deletion adapters or
 * reusable shared statements that init builds once. Each write method runs on Room's coroutine
 * executor inside its own database transaction, which commits only if the statement finishes
 * without throwing. Reads bind their arguments into a pooled RoomSQLiteQuery and pass a Callable
 * either to a Flow, which re-runs it whenever `transactions` changes, or to a single suspended
 * run. Every row reader finds column positions by name, then builds a Transaction from the same
 * thirteen columns, in the same order, that the insert and update bindings write.
 */
package com.meldadex.ledger.data.dao

import androidx.sqlite.db.SupportSQLiteStatement as SqlStatement
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import com.meldadex.ledger.data.entity.Transaction
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class TransactionDao_Impl(
  __db: RoomDatabase,
) : TransactionDao {
  /**
   * The database that every adapter, shared statement and query in this class is bound to; all
   * transactions begin and end on it.
   */
  private val __db: RoomDatabase

  /**
   * Writes a whole Transaction with INSERT OR REPLACE and hands back the row id; only insert uses
   * it.
   */
  private val __insertionAdapterOfTransaction: EntityInsertionAdapter<Transaction>

  /**
   * Deletes by primary key only; every other field of the passed entity is ignored.
   */
  private val __deletionAdapterOfTransaction: EntityDeletionOrUpdateAdapter<Transaction>

  /**
   * Rewrites all thirteen columns of the row whose id matches the entity's id.
   */
  private val __updateAdapterOfTransaction: EntityDeletionOrUpdateAdapter<Transaction>

  /**
   * Shared statements are compiled on first acquire and then reused, so callers must acquire,
   * bind, execute and release, in that order, to free the statement for the next caller.
   */
  private val __preparedStmtOfDeleteAllByUser: SharedSQLiteStatement

  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  /**
   * Treats userId 0 as the only unassigned owner value; rows with any other userId are never
   * touched by this statement.
   */
  private val __preparedStmtOfMigrateUnassignedToUser: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfTransaction = object : EntityInsertionAdapter<Transaction>(__db) {
      // nullif(?, 0) sends an id of 0 as NULL, so an entity built without an id is not stored
      // under the literal key 0. Any other id is written as given, and OR REPLACE deletes a row
      // that clashes on a primary or unique key before inserting, so inserting an entity with id 7
      // overwrites row 7 instead of failing.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `transactions` (`id`,`userId`,`name`,`amount`,`type`,`category`,`note`,`date`,`createdAt`,`isAllocated`,`allocationDays`,`allocationStartDate`,`cloudLocalId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SqlStatement, entity: Transaction) {
        // Placeholder positions 1 to 13 follow the column list in createQuery; adding or
        // reordering a column means changing the SQL, these indices, the update binding and every
        // cursor reader below together.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.userId)
        statement.bindString(3, entity.name)
        statement.bindDouble(4, entity.amount)
        statement.bindString(5, entity.type)
        statement.bindString(6, entity.category)
        // note and cloudLocalId are the only nullable fields, so they are the only ones that need
        // an explicit bindNull branch.
        val _tmpNote: String? = entity.note
        if (_tmpNote == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpNote)
        }
        statement.bindLong(8, entity.date)
        statement.bindLong(9, entity.createdAt)
        // Booleans are stored as integers, true as 1 and false as 0; the readers turn any nonzero
        // value back into true.
        val _tmp: Int = if (entity.isAllocated) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        // The Int allocationDays is widened to Long because statements bind integers only as Long.
        statement.bindLong(11, entity.allocationDays.toLong())
        statement.bindLong(12, entity.allocationStartDate)
        val _tmpCloudLocalId: Long? = entity.cloudLocalId
        if (_tmpCloudLocalId == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpCloudLocalId)
        }
      }
    }
    // Binds only the id; if no row has that id the DELETE changes nothing and raises no error.
    this.__deletionAdapterOfTransaction = object : EntityDeletionOrUpdateAdapter<Transaction>(__db) {
      override fun createQuery(): String = "DELETE FROM `transactions` WHERE `id` = ?"

      override fun bind(statement: SqlStatement, entity: Transaction) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfTransaction = object : EntityDeletionOrUpdateAdapter<Transaction>(__db) {
      // UPDATE OR ABORT stops the statement and undoes its change if a constraint is broken; an
      // entity whose id matches no row updates nothing and raises no error.
      override fun createQuery(): String =
          "UPDATE OR ABORT `transactions` SET `id` = ?,`userId` = ?,`name` = ?,`amount` = ?,`type` = ?,`category` = ?,`note` = ?,`date` = ?,`createdAt` = ?,`isAllocated` = ?,`allocationDays` = ?,`allocationStartDate` = ?,`cloudLocalId` = ? WHERE `id` = ?"

      override fun bind(statement: SqlStatement, entity: Transaction) {
        // Positions 1 to 13 mirror the insert binding exactly, so the two blocks must change
        // together.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.userId)
        statement.bindString(3, entity.name)
        statement.bindDouble(4, entity.amount)
        statement.bindString(5, entity.type)
        statement.bindString(6, entity.category)
        val _tmpNote: String? = entity.note
        if (_tmpNote == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpNote)
        }
        statement.bindLong(8, entity.date)
        statement.bindLong(9, entity.createdAt)
        val _tmp: Int = if (entity.isAllocated) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        statement.bindLong(11, entity.allocationDays.toLong())
        statement.bindLong(12, entity.allocationStartDate)
        val _tmpCloudLocalId: Long? = entity.cloudLocalId
        if (_tmpCloudLocalId == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpCloudLocalId)
        }
        // The id is bound again for the WHERE clause, and because SET writes the same value the
        // row keeps its key; an entity with id 12 binds 12 at both position 1 and position 14.
        statement.bindLong(14, entity.id)
      }
    }
    // Deletes every row of one user and leaves the rows of all other users in place.
    this.__preparedStmtOfDeleteAllByUser = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM transactions WHERE userId = ?"
    }
    // Empties the table for every user at once.
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM transactions"
    }
    // Example: after rows were saved with userId 0, passing 5 changes their userId to 5; passing 0
    // leaves the table as it was.
    this.__preparedStmtOfMigrateUnassignedToUser = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "UPDATE transactions SET userId = ? WHERE userId = 0"
    }
  }

  /**
   * Returns the row id SQLite reports for the inserted row, which is the new row's id even when OR
   * REPLACE removed an older one; the true flag makes Room run the callable on its transaction
   * executor.
   */
  public override suspend fun insert(transaction: Transaction): Long = CoroutinesRoom.execute(__db, true,
      object : Callable<Long> {
    public override fun call(): Long {
      // Begin, mark successful, then end in finally: if the adapter throws before
      // setTransactionSuccessful, endTransaction rolls the write back and the exception reaches
      // the caller.
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfTransaction.insertAndReturnId(transaction)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Removes the row whose id equals transaction.id inside its own transaction; a missing row is
   * not an error.
   */
  public override suspend fun delete(transaction: Transaction): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handle binds the entity's id and runs the DELETE; its count of removed rows is not
        // returned by this method.
        __deletionAdapterOfTransaction.handle(transaction)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Overwrites the stored row with every field of the passed entity, so any field left stale in
   * the object is written back as is.
   */
  public override suspend fun update(transaction: Transaction): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __updateAdapterOfTransaction.handle(transaction)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Runs the shared per-user DELETE inside its own transaction on the write executor.
   */
  public override suspend fun deleteAllByUser(userId: Long): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // The statement is acquired and bound before the try, and the outer finally returns it to
      // the shared slot even when execution or the transaction fails.
      val _stmt: SqlStatement = __preparedStmtOfDeleteAllByUser.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Releasing lets the next caller reuse this compiled statement instead of compiling a new
        // one.
        __preparedStmtOfDeleteAllByUser.release(_stmt)
      }
    }
  })

  /**
   * Takes no arguments, so the shared statement runs without any binding.
   */
  public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SqlStatement = __preparedStmtOfDeleteAll.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteAll.release(_stmt)
      }
    }
  })

  /**
   * Reassigns all rows whose userId is 0 to newUserId in one statement and one transaction, so
   * either all such rows move or none do.
   */
  public override suspend fun migrateUnassignedToUser(newUserId: Long): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SqlStatement = __preparedStmtOfMigrateUnassignedToUser.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, newUserId)
      try {
        __db.beginTransaction()
        try {
          // executeUpdateDelete returns the number of changed rows, which is discarded, so callers
          // cannot tell whether any row was reassigned.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfMigrateUnassignedToUser.release(_stmt)
      }
    }
  })

  /**
   * Emits the whole table across all users, newest date first, and emits again after any write to
   * `transactions`.
   */
  public override fun getAllTransactions(): Flow<List<Transaction>> {
    // Rows that share the same date come back in an order this query does not fix.
    val _sql: String = "SELECT * FROM transactions ORDER BY date DESC"
    // Taken from Room's pool once per call of this method and reused by every re-run of the Flow,
    // which is why it is released in finalize and not after each query.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // false means the reads are not wrapped in a transaction; the table name array decides which
    // invalidations trigger a fresh emission.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("transactions"), object :
        Callable<List<Transaction>> {
      public override fun call(): List<Transaction> {
        // The null argument means no CancellationSignal, so a read that has already started runs
        // to the end.
        val _cursor: Cursor = __db.query(_statement, null)
        try {
          // Positions are looked up by column name, so the column order of SELECT * does not
          // matter; a missing column throws before any row is read.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfAmount: Int = getColumnIndexOrThrow(_cursor, "amount")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfNote: Int = getColumnIndexOrThrow(_cursor, "note")
          val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfIsAllocated: Int = getColumnIndexOrThrow(_cursor, "isAllocated")
          val _cursorIndexOfAllocationDays: Int = getColumnIndexOrThrow(_cursor, "allocationDays")
          val _cursorIndexOfAllocationStartDate: Int = getColumnIndexOrThrow(_cursor,
              "allocationStartDate")
          val _cursorIndexOfCloudLocalId: Int = getColumnIndexOrThrow(_cursor, "cloudLocalId")
          // Presized from the row count so the list does not grow while filling; an empty table
          // yields an empty list, never null.
          val _result: MutableList<Transaction> = ArrayList<Transaction>(_cursor.getCount())
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop body is skipped on an empty result.
          while (_cursor.moveToNext()) {
            val _item: Transaction
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpUserId: Long
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpAmount: Double
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount)
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpCategory: String
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
            val _tmpNote: String?
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote)
            }
            val _tmpDate: Long
            _tmpDate = _cursor.getLong(_cursorIndexOfDate)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpIsAllocated: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsAllocated)
            // Any nonzero stored value maps to true: 1 and 2 both give true, and only 0 gives
            // false.
            _tmpIsAllocated = _tmp != 0
            val _tmpAllocationDays: Int
            _tmpAllocationDays = _cursor.getInt(_cursorIndexOfAllocationDays)
            val _tmpAllocationStartDate: Long
            _tmpAllocationStartDate = _cursor.getLong(_cursorIndexOfAllocationStartDate)
            // isNull is checked first because getLong on a NULL column returns 0, which would turn
            // a missing cloudLocalId into 0L.
            val _tmpCloudLocalId: Long?
            if (_cursor.isNull(_cursorIndexOfCloudLocalId)) {
              _tmpCloudLocalId = null
            } else {
              _tmpCloudLocalId = _cursor.getLong(_cursorIndexOfCloudLocalId)
            }
            // Arguments are passed by position in Transaction's parameter order, the same order
            // the insert binding uses.
            _item =
                Transaction(_tmpId,_tmpUserId,_tmpName,_tmpAmount,_tmpType,_tmpCategory,_tmpNote,_tmpDate,_tmpCreatedAt,_tmpIsAllocated,_tmpAllocationDays,_tmpAllocationStartDate,_tmpCloudLocalId)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closed in finally so the cursor is freed even when a column read throws.
          _cursor.close()
        }
      }

      // Runs only when the Callable is garbage collected after the Flow is dropped; until then the
      // pooled query stays held for later re-runs.
      public fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Same reader as getAllTransactions but limited to one user, newest date first.
   */
  public override fun getAllTransactionsByUser(userId: Long): Flow<List<Transaction>> {
    val _sql: String = "SELECT * FROM transactions WHERE userId = ? ORDER BY date DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The userId is bound once here, so every emission of this Flow filters by the value passed at
    // call time; another user needs a new call.
    _statement.bindLong(_argIndex, userId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("transactions"), object :
        Callable<List<Transaction>> {
      public override fun call(): List<Transaction> {
        val _cursor: Cursor = __db.query(_statement, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfAmount: Int = getColumnIndexOrThrow(_cursor, "amount")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfNote: Int = getColumnIndexOrThrow(_cursor, "note")
          val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfIsAllocated: Int = getColumnIndexOrThrow(_cursor, "isAllocated")
          val _cursorIndexOfAllocationDays: Int = getColumnIndexOrThrow(_cursor, "allocationDays")
          val _cursorIndexOfAllocationStartDate: Int = getColumnIndexOrThrow(_cursor,
              "allocationStartDate")
          val _cursorIndexOfCloudLocalId: Int = getColumnIndexOrThrow(_cursor, "cloudLocalId")
          val _result: MutableList<Transaction> = ArrayList<Transaction>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Transaction
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpUserId: Long
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpAmount: Double
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount)
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpCategory: String
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
            val _tmpNote: String?
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote)
            }
            val _tmpDate: Long
            _tmpDate = _cursor.getLong(_cursorIndexOfDate)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpIsAllocated: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsAllocated)
            _tmpIsAllocated = _tmp != 0
            val _tmpAllocationDays: Int
            _tmpAllocationDays = _cursor.getInt(_cursorIndexOfAllocationDays)
            val _tmpAllocationStartDate: Long
            _tmpAllocationStartDate = _cursor.getLong(_cursorIndexOfAllocationStartDate)
            val _tmpCloudLocalId: Long?
            if (_cursor.isNull(_cursorIndexOfCloudLocalId)) {
              _tmpCloudLocalId = null
            } else {
              _tmpCloudLocalId = _cursor.getLong(_cursorIndexOfCloudLocalId)
            }
            _item =
                Transaction(_tmpId,_tmpUserId,_tmpName,_tmpAmount,_tmpType,_tmpCategory,_tmpNote,_tmpDate,_tmpCreatedAt,_tmpIsAllocated,_tmpAllocationDays,_tmpAllocationStartDate,_tmpCloudLocalId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * One-shot read of the same rows as getAllTransactionsByUser, returning a plain list instead of
   * a Flow.
   */
  public override suspend fun getAllTransactionsByUserOnce(userId: Long): List<Transaction> {
    val _sql: String = "SELECT * FROM transactions WHERE userId = ? ORDER BY date DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId)
    // Given to the executor so that cancelling the suspended call can also cancel the running
    // query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    val _callable = object : Callable<List<Transaction>> {
      public override fun call(): List<Transaction> {
        val _cursor: Cursor = __db.query(_statement, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfAmount: Int = getColumnIndexOrThrow(_cursor, "amount")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfNote: Int = getColumnIndexOrThrow(_cursor, "note")
          val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfIsAllocated: Int = getColumnIndexOrThrow(_cursor, "isAllocated")
          val _cursorIndexOfAllocationDays: Int = getColumnIndexOrThrow(_cursor, "allocationDays")
          val _cursorIndexOfAllocationStartDate: Int = getColumnIndexOrThrow(_cursor,
              "allocationStartDate")
          val _cursorIndexOfCloudLocalId: Int = getColumnIndexOrThrow(_cursor, "cloudLocalId")
          val _result: MutableList<Transaction> = ArrayList<Transaction>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Transaction
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpUserId: Long
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpAmount: Double
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount)
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpCategory: String
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
            val _tmpNote: String?
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote)
            }
            val _tmpDate: Long
            _tmpDate = _cursor.getLong(_cursorIndexOfDate)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpIsAllocated: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsAllocated)
            _tmpIsAllocated = _tmp != 0
            val _tmpAllocationDays: Int
            _tmpAllocationDays = _cursor.getInt(_cursorIndexOfAllocationDays)
            val _tmpAllocationStartDate: Long
            _tmpAllocationStartDate = _cursor.getLong(_cursorIndexOfAllocationStartDate)
            val _tmpCloudLocalId: Long?
            if (_cursor.isNull(_cursorIndexOfCloudLocalId)) {
              _tmpCloudLocalId = null
            } else {
              _tmpCloudLocalId = _cursor.getLong(_cursorIndexOfCloudLocalId)
            }
            _item =
                Transaction(_tmpId,_tmpUserId,_tmpName,_tmpAmount,_tmpType,_tmpCategory,_tmpNote,_tmpDate,_tmpCreatedAt,_tmpIsAllocated,_tmpAllocationDays,_tmpAllocationStartDate,_tmpCloudLocalId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // Released right after the single run, unlike the Flow readers, because this callable is
          // never run twice.
          _statement.release()
        }
      }
    }
    // Already inside an open transaction: run the query directly on this thread.
    if (__db.isOpen && __db.openHelper.writableDatabase.inTransaction()) {
      // The callable's own finally still closes the cursor and releases the query on this path.
      return _callable.call()
    }
    // Run the query on the database dispatcher; cancelling the caller cancels the query and the job.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable)
  }

  /**
   * BETWEEN includes both ends: startDate 100 and endDate 200 include rows dated 100 and 200, and
   * a start later than the end gives an empty list; rows of every user are returned.
   */
  public override fun getTransactionsByDateRange(startDate: Long, endDate: Long):
      Flow<List<Transaction>> {
    val _sql: String =
        "SELECT * FROM transactions WHERE date BETWEEN ? AND ? ORDER BY date DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, startDate)
    _argIndex = 2
    _statement.bindLong(_argIndex, endDate)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("transactions"), object :
        Callable<List<Transaction>> {
      public override fun call(): List<Transaction> {
        val _cursor: Cursor = __db.query(_statement, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfAmount: Int = getColumnIndexOrThrow(_cursor, "amount")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfNote: Int = getColumnIndexOrThrow(_cursor, "note")
          val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfIsAllocated: Int = getColumnIndexOrThrow(_cursor, "isAllocated")
          val _cursorIndexOfAllocationDays: Int = getColumnIndexOrThrow(_cursor, "allocationDays")
          val _cursorIndexOfAllocationStartDate: Int = getColumnIndexOrThrow(_cursor,
              "allocationStartDate")
          val _cursorIndexOfCloudLocalId: Int = getColumnIndexOrThrow(_cursor, "cloudLocalId")
          val _result: MutableList<Transaction> = ArrayList<Transaction>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Transaction
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpUserId: Long
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpAmount: Double
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount)
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpCategory: String
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
            val _tmpNote: String?
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote)
            }
            val _tmpDate: Long
            _tmpDate = _cursor.getLong(_cursorIndexOfDate)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpIsAllocated: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsAllocated)
            _tmpIsAllocated = _tmp != 0
            val _tmpAllocationDays: Int
            _tmpAllocationDays = _cursor.getInt(_cursorIndexOfAllocationDays)
            val _tmpAllocationStartDate: Long
            _tmpAllocationStartDate = _cursor.getLong(_cursorIndexOfAllocationStartDate)
            val _tmpCloudLocalId: Long?
            if (_cursor.isNull(_cursorIndexOfCloudLocalId)) {
              _tmpCloudLocalId = null
            } else {
              _tmpCloudLocalId = _cursor.getLong(_cursorIndexOfCloudLocalId)
            }
            _item =
                Transaction(_tmpId,_tmpUserId,_tmpName,_tmpAmount,_tmpType,_tmpCategory,_tmpNote,_tmpDate,_tmpCreatedAt,_tmpIsAllocated,_tmpAllocationDays,_tmpAllocationStartDate,_tmpCloudLocalId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    })
  }

  public override fun getTransactionsByUserAndDateRange(
    userId: Long,
    startDate: Long,
    endDate: Long,
  ): Flow<List<Transaction>> {
    val _sql: String =
        "SELECT * FROM transactions WHERE userId = ? AND date BETWEEN ? AND ? ORDER BY date DESC"
    // Three placeholders are bound in SQL order: userId first, then the start and end of the
    // inclusive date range.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId)
    _argIndex = 2
    _statement.bindLong(_argIndex, startDate)
    _argIndex = 3
    _statement.bindLong(_argIndex, endDate)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("transactions"), object :
        Callable<List<Transaction>> {
      public override fun call(): List<Transaction> {
        val _cursor: Cursor = __db.query(_statement, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfAmount: Int = getColumnIndexOrThrow(_cursor, "amount")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfNote: Int = getColumnIndexOrThrow(_cursor, "note")
          val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfIsAllocated: Int = getColumnIndexOrThrow(_cursor, "isAllocated")
          val _cursorIndexOfAllocationDays: Int = getColumnIndexOrThrow(_cursor, "allocationDays")
          val _cursorIndexOfAllocationStartDate: Int = getColumnIndexOrThrow(_cursor,
              "allocationStartDate")
          val _cursorIndexOfCloudLocalId: Int = getColumnIndexOrThrow(_cursor, "cloudLocalId")
          val _result: MutableList<Transaction> = ArrayList<Transaction>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Transaction
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpUserId: Long
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpAmount: Double
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount)
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpCategory: String
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
            val _tmpNote: String?
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote)
            }
            val _tmpDate: Long
            _tmpDate = _cursor.getLong(_cursorIndexOfDate)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpIsAllocated: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsAllocated)
            _tmpIsAllocated = _tmp != 0
            val _tmpAllocationDays: Int
            _tmpAllocationDays = _cursor.getInt(_cursorIndexOfAllocationDays)
            val _tmpAllocationStartDate: Long
            _tmpAllocationStartDate = _cursor.getLong(_cursorIndexOfAllocationStartDate)
            val _tmpCloudLocalId: Long?
            if (_cursor.isNull(_cursorIndexOfCloudLocalId)) {
              _tmpCloudLocalId = null
            } else {
              _tmpCloudLocalId = _cursor.getLong(_cursorIndexOfCloudLocalId)
            }
            _item =
                Transaction(_tmpId,_tmpUserId,_tmpName,_tmpAmount,_tmpType,_tmpCategory,_tmpNote,_tmpDate,_tmpCreatedAt,_tmpIsAllocated,_tmpAllocationDays,_tmpAllocationStartDate,_tmpCloudLocalId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits the matching Transaction, or null when no row has that id, and emits again after any
   * change to the table, including changes to other rows.
   */
  public override fun getTransactionById(id: Long): Flow<Transaction?> {
    val _sql: String = "SELECT * FROM transactions WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("transactions"), object :
        Callable<Transaction?> {
      public override fun call(): Transaction? {
        val _cursor: Cursor = __db.query(_statement, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfAmount: Int = getColumnIndexOrThrow(_cursor, "amount")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfNote: Int = getColumnIndexOrThrow(_cursor, "note")
          val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfIsAllocated: Int = getColumnIndexOrThrow(_cursor, "isAllocated")
          val _cursorIndexOfAllocationDays: Int = getColumnIndexOrThrow(_cursor, "allocationDays")
          val _cursorIndexOfAllocationStartDate: Int = getColumnIndexOrThrow(_cursor,
              "allocationStartDate")
          val _cursorIndexOfCloudLocalId: Int = getColumnIndexOrThrow(_cursor, "cloudLocalId")
          val _result: Transaction?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpUserId: Long
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpAmount: Double
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount)
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpCategory: String
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
            val _tmpNote: String?
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote)
            }
            val _tmpDate: Long
            _tmpDate = _cursor.getLong(_cursorIndexOfDate)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpIsAllocated: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsAllocated)
            _tmpIsAllocated = _tmp != 0
            val _tmpAllocationDays: Int
            _tmpAllocationDays = _cursor.getInt(_cursorIndexOfAllocationDays)
            val _tmpAllocationStartDate: Long
            _tmpAllocationStartDate = _cursor.getLong(_cursorIndexOfAllocationStartDate)
            val _tmpCloudLocalId: Long?
            if (_cursor.isNull(_cursorIndexOfCloudLocalId)) {
              _tmpCloudLocalId = null
            } else {
              _tmpCloudLocalId = _cursor.getLong(_cursorIndexOfCloudLocalId)
            }
            _result =
                Transaction(_tmpId,_tmpUserId,_tmpName,_tmpAmount,_tmpType,_tmpCategory,_tmpNote,_tmpDate,_tmpCreatedAt,_tmpIsAllocated,_tmpAllocationDays,_tmpAllocationStartDate,_tmpCloudLocalId)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits the sum of amount for one type over an inclusive date range, counting rows of every
   * user.
   */
  public override fun getTotalAmountByTypeAndDateRange(
    type: String,
    startDate: Long,
    endDate: Long,
  ): Flow<Double?> {
    val _sql: String =
        "SELECT SUM(amount) FROM transactions WHERE type = ? AND date BETWEEN ? AND ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, type)
    _argIndex = 2
    _statement.bindLong(_argIndex, startDate)
    _argIndex = 3
    _statement.bindLong(_argIndex, endDate)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("transactions"), object : Callable<Double?> {
      public override fun call(): Double? {
        val _cursor: Cursor = __db.query(_statement, null)
        try {
          val _result: Double?
          if (_cursor.moveToFirst()) {
            // SUM over zero matching rows gives a single NULL value, so a range with no rows of
            // that type emits null rather than 0.0; callers must handle null as "nothing
            // recorded".
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getDouble(0)
            }
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    })
  }

  public override fun searchTransactions(
    query: String,
    startDate: Long,
    endDate: Long,
  ): Flow<List<Transaction>> {
    // '%' || ? || '%' wraps the query in wildcards for a substring match; a % or _ typed in the
    // query also acts as a wildcard, and an empty query matches every row whose name is not NULL.
    // A NULL note makes its LIKE test NULL, so such rows can still match on name. SQLite's LIKE
    // ignores case only for ASCII letters by default.
    val _sql: String =
        "SELECT * FROM transactions WHERE (name LIKE '%' || ? || '%' OR note LIKE '%' || ? || '%') AND date BETWEEN ? AND ? ORDER BY date DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 4)
    var _argIndex: Int = 1
    // The same query string fills two placeholders, one for name and one for note, because each ?
    // is bound on its own.
    _statement.bindString(_argIndex, query)
    _argIndex = 2
    _statement.bindString(_argIndex, query)
    _argIndex = 3
    _statement.bindLong(_argIndex, startDate)
    _argIndex = 4
    _statement.bindLong(_argIndex, endDate)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("transactions"), object :
        Callable<List<Transaction>> {
      public override fun call(): List<Transaction> {
        val _cursor: Cursor = __db.query(_statement, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfAmount: Int = getColumnIndexOrThrow(_cursor, "amount")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfNote: Int = getColumnIndexOrThrow(_cursor, "note")
          val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfIsAllocated: Int = getColumnIndexOrThrow(_cursor, "isAllocated")
          val _cursorIndexOfAllocationDays: Int = getColumnIndexOrThrow(_cursor, "allocationDays")
          val _cursorIndexOfAllocationStartDate: Int = getColumnIndexOrThrow(_cursor,
              "allocationStartDate")
          val _cursorIndexOfCloudLocalId: Int = getColumnIndexOrThrow(_cursor, "cloudLocalId")
          val _result: MutableList<Transaction> = ArrayList<Transaction>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Transaction
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpUserId: Long
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpAmount: Double
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount)
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpCategory: String
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
            val _tmpNote: String?
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote)
            }
            val _tmpDate: Long
            _tmpDate = _cursor.getLong(_cursorIndexOfDate)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpIsAllocated: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsAllocated)
            _tmpIsAllocated = _tmp != 0
            val _tmpAllocationDays: Int
            _tmpAllocationDays = _cursor.getInt(_cursorIndexOfAllocationDays)
            val _tmpAllocationStartDate: Long
            _tmpAllocationStartDate = _cursor.getLong(_cursorIndexOfAllocationStartDate)
            val _tmpCloudLocalId: Long?
            if (_cursor.isNull(_cursorIndexOfCloudLocalId)) {
              _tmpCloudLocalId = null
            } else {
              _tmpCloudLocalId = _cursor.getLong(_cursorIndexOfCloudLocalId)
            }
            _item =
                Transaction(_tmpId,_tmpUserId,_tmpName,_tmpAmount,_tmpType,_tmpCategory,_tmpNote,_tmpDate,_tmpCreatedAt,_tmpIsAllocated,_tmpAllocationDays,_tmpAllocationStartDate,_tmpCloudLocalId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Same substring search and inclusive date range as searchTransactions, limited to one user.
   */
  public override fun searchTransactionsByUser(
    userId: Long,
    query: String,
    startDate: Long,
    endDate: Long,
  ): Flow<List<Transaction>> {
    val _sql: String =
        "SELECT * FROM transactions WHERE userId = ? AND (name LIKE '%' || ? || '%' OR note LIKE '%' || ? || '%') AND date BETWEEN ? AND ? ORDER BY date DESC"
    // Five placeholders in SQL order: userId, the query twice, then the start and end dates.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 5)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId)
    _argIndex = 2
    _statement.bindString(_argIndex, query)
    _argIndex = 3
    _statement.bindString(_argIndex, query)
    _argIndex = 4
    _statement.bindLong(_argIndex, startDate)
    _argIndex = 5
    _statement.bindLong(_argIndex, endDate)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("transactions"), object :
        Callable<List<Transaction>> {
      public override fun call(): List<Transaction> {
        val _cursor: Cursor = __db.query(_statement, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfAmount: Int = getColumnIndexOrThrow(_cursor, "amount")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfNote: Int = getColumnIndexOrThrow(_cursor, "note")
          val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfIsAllocated: Int = getColumnIndexOrThrow(_cursor, "isAllocated")
          val _cursorIndexOfAllocationDays: Int = getColumnIndexOrThrow(_cursor, "allocationDays")
          val _cursorIndexOfAllocationStartDate: Int = getColumnIndexOrThrow(_cursor,
              "allocationStartDate")
          val _cursorIndexOfCloudLocalId: Int = getColumnIndexOrThrow(_cursor, "cloudLocalId")
          val _result: MutableList<Transaction> = ArrayList<Transaction>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Transaction
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpUserId: Long
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpAmount: Double
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount)
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpCategory: String
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
            val _tmpNote: String?
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote)
            }
            val _tmpDate: Long
            _tmpDate = _cursor.getLong(_cursorIndexOfDate)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpIsAllocated: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsAllocated)
            _tmpIsAllocated = _tmp != 0
            val _tmpAllocationDays: Int
            _tmpAllocationDays = _cursor.getInt(_cursorIndexOfAllocationDays)
            val _tmpAllocationStartDate: Long
            _tmpAllocationStartDate = _cursor.getLong(_cursorIndexOfAllocationStartDate)
            val _tmpCloudLocalId: Long?
            if (_cursor.isNull(_cursorIndexOfCloudLocalId)) {
              _tmpCloudLocalId = null
            } else {
              _tmpCloudLocalId = _cursor.getLong(_cursorIndexOfCloudLocalId)
            }
            _item =
                Transaction(_tmpId,_tmpUserId,_tmpName,_tmpAmount,_tmpType,_tmpCategory,_tmpNote,_tmpDate,_tmpCreatedAt,_tmpIsAllocated,_tmpAllocationDays,_tmpAllocationStartDate,_tmpCloudLocalId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Returns an empty list because every field of Transaction maps to a built-in column type, so no
   * type converter class is needed.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = Collections.emptyList()
  }
}
