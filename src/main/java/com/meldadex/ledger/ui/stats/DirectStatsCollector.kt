/*
 * Builds the same totals, category lists and signed detail rows as the allocation collector, but
 * counts each transaction whole on its own date. It also applies no date filtering of its own. The
 * results replace the totals, both category lists and the details in the UI state. The shown
 * category list follows the category type, and the details follow the current sort settings.
 */
package com.meldadex.ledger.ui.stats

import com.meldadex.ledger.data.MultiComparator
import com.meldadex.ledger.data.entity.Transaction

/**
 * There is no range check here. Any date limit must already be applied to the list passed in.
 */
internal fun StatsViewModel.collectDirectStats(transactions: List<Transaction>) {
  var totalIncome = 0.0
  var totalExpense = 0.0
  val incomeCatMap = mutableMapOf<String, Double>()
  val expenseCatMap = mutableMapOf<String, Double>()
  val detailList = mutableListOf<StatsDetailItem>()

  transactions.forEach {
    if (it.type == "INCOME") {
      totalIncome += it.amount
      incomeCatMap[it.category] = (incomeCatMap[it.category] ?: 0.0) + it.amount
      detailList.add(StatsDetailItem(it.date, it.category, it.amount, false))
    } else {
      totalExpense += it.amount
      expenseCatMap[it.category] = (expenseCatMap[it.category] ?: 0.0) + it.amount
      // The sign is negated so that expense rows read as outflows in the details, while
      // totalExpense stays positive.
      detailList.add(StatsDetailItem(it.date, it.category, -it.amount, false))
    }
  }

  val expenseCategoryStats = expenseCatMap.entries
    .sortedWith(MultiComparator(3))
    .map { CategoryStat(it.key, it.value) }
  val incomeCategoryStats = incomeCatMap.entries
    .sortedWith(MultiComparator(4))
    .map { CategoryStat(it.key, it.value) }
  val categoryStats = if (_uiState.value.categoryType == CategoryType.EXPENSE) {
    expenseCategoryStats
  } else {
    incomeCategoryStats
  }

  val sortedDetails = sortTransactions(detailList, _uiState.value.sortField, _uiState.value.sortOrder)

  _uiState.value = _uiState.value.copy(
    income = totalIncome,
    expense = totalExpense,
    categoryStats = categoryStats,
    expenseCategoryStats = expenseCategoryStats,
    incomeCategoryStats = incomeCategoryStats,
    details = sortedDetails
  )
}
