package com.meldadex.ledger.data.repository

import com.meldadex.ledger.data.entity.Transaction
import kotlinx.coroutines.flow.Flow

// Emits the given user's transactions matching the query between start and end.
class SearchTransactionsLambda(
    private val repository: TransactionRepository,
    private val query: String,
    private val start: Long,
    private val end: Long
) {
    /**
     * Query, start and end are fixed when the object is built. Only the user id changes per call,
     * and collection lasts as long as the DAO flow.
     */
    operator fun invoke(userId: Long): Flow<List<Transaction>> =
        repository.transactionDao.searchTransactionsByUser(userId, query, start, end)
}
