/*
 * Builds the transaction-list flow for a (query, start, end) triple by following the repository's
 * current user id. A blank query lists the date range; any other query searches within that range.
 */
package com.meldadex.ledger.ui.home

import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.data.repository.SearchTransactionsLambda
import com.meldadex.ledger.data.repository.TransactionsByDateRangeLambda
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * 按起止时间查询交易；若搜索框非空，则用 [SearchTransactionsLambda] 在同一区间内搜文案。
 */
internal class TransactionRangeFlowLambda(private val viewModel: HomeViewModel) {
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(args: Triple<String, Long, Long>): Flow<List<Transaction>> {
        val (query, startDate, endDate) = args
        // flatMapLatest cancels the previous inner flow whenever currentUserId emits, so results
        // only ever follow the latest user.
        return viewModel.repository.currentUserId.flatMapLatest { uid ->
            if (query.isBlank()) {
                TransactionsByDateRangeLambda(viewModel.repository, startDate, endDate)(uid)
            } else {
                SearchTransactionsLambda(viewModel.repository, query, startDate, endDate)(uid)
            }
        }
    }
}
