package com.meldadex.ledger.data.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Emits the given user's transactions between start and end.
class TransactionsByDateRangeLambda(
    private val repository: TransactionRepository,
    private val start: Long,
    private val end: Long
) {
    /**
     * emitAll keeps collecting the DAO flow, so this call suspends until that flow ends or the
     * collector is cancelled.
     */
    suspend operator fun invoke(collector: FlowCollector<List<Transaction>>, userId: Long) {
        collector.emitAll(repository.transactionDao.getTransactionsByUserAndDateRange(userId, start, end))
    }
}
