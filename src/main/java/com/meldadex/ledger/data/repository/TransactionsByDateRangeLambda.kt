package com.meldadex.ledger.data.repository

import com.meldadex.ledger.data.entity.Transaction
import kotlinx.coroutines.flow.Flow

// Emits the given user's transactions between start and end.
class TransactionsByDateRangeLambda(
    private val repository: TransactionRepository,
    private val start: Long,
    private val end: Long
) {
    /**
     * Returns the DAO flow, which keeps emitting as the table changes until its collector is
     * cancelled.
     */
    operator fun invoke(userId: Long): Flow<List<Transaction>> =
        repository.transactionDao.getTransactionsByUserAndDateRange(userId, start, end)
}
