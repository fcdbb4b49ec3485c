/*
 * Declares the transactions table's writes as suspend functions and its reads either as Flows to
 * observe or as a single suspend fetch, filtered by user id, date range, type or a search string.
 */
package com.meldadex.ledger.data.dao

import com.meldadex.ledger.data.entity.Transaction
import kotlinx.coroutines.flow.Flow

/**
 * Access to the `transactions` table; TransactionDao_Impl holds the SQL of each member.
 */
interface TransactionDao {
    suspend fun insert(transaction: Transaction): Long

    suspend fun delete(transaction: Transaction)

    suspend fun update(transaction: Transaction)

    suspend fun deleteAllByUser(userId: Long)

    suspend fun deleteAll()

    suspend fun migrateUnassignedToUser(newUserId: Long)

    fun getAllTransactions(): Flow<List<Transaction>>

    fun getAllTransactionsByUser(userId: Long): Flow<List<Transaction>>

    /**
     * A one-shot suspend counterpart to getAllTransactionsByUser, for callers that need a single
     * list rather than a stream.
     */
    suspend fun getAllTransactionsByUserOnce(userId: Long): List<Transaction>

    fun getTransactionsByDateRange(startDate: Long, endDate: Long): Flow<List<Transaction>>

    fun getTransactionsByUserAndDateRange(userId: Long, startDate: Long, endDate: Long): Flow<List<Transaction>>

    fun getTransactionById(id: Long): Flow<Transaction?>

    fun getTotalAmountByTypeAndDateRange(type: String, startDate: Long, endDate: Long): Flow<Double?>

    fun searchTransactions(query: String, startDate: Long, endDate: Long): Flow<List<Transaction>>

    fun searchTransactionsByUser(userId: Long, query: String, startDate: Long, endDate: Long): Flow<List<Transaction>>
}
