package com.meldadex.ledger.data.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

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
    suspend operator fun invoke(collector: FlowCollector<List<Transaction>>, userId: Long) {
        collector.emitAll(repository.transactionDao.searchTransactionsByUser(userId, query, start, end))
    }
}
