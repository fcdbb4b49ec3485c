/*
 * Loads stats from the current UI state. In allocation mode it collects every transaction and
 * filters by range in the collector. In other modes it collects per-user transactions for the
 * range. collectLatest restarts the collector on each emission, and the call suspends for as long
 * as the flow keeps emitting.
 */
package com.meldadex.ledger.ui.stats

import com.meldadex.ledger.data.repository.TransactionsByDateRangeLambda
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest

// The view model's Java fields, under the names the collectors use.
internal val StatsViewModel._uiState get() = uiState
internal val StatsViewModel.repo get() = repository

internal suspend fun StatsViewModel.loadStats() {
  // The dates are read once, so a changed range needs a new loadStats call.
  val state = _uiState.value
  val startDate = state.startDate
  val endDate = state.endDate
  if (state.mode == StatsMode.ALLOCATION) {
    repo.transactionsFlow.collectLatest { allTransactions ->
      collectAllocationStats(allTransactions, startDate, endDate)
    }
  } else {
    // flatMapLatest switches to a new query each time currentUserId emits.
    repo.currentUserId.flatMapLatest { TransactionsByDateRangeLambda(repo, startDate, endDate)(it) }.collectLatest { transactions ->
      collectDirectStats(transactions)
    }
  }
}
