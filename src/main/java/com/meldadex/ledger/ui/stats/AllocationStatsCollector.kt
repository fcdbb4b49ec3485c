/*
 * Computes income and expense totals, per-category sums and signed detail rows for an inclusive
 * date range, then publishes them to the view model's UI state. Income and unallocated expenses
 * count in full on their own date. Allocated expenses are spread evenly over their allocation
 * days, and only the days that fall inside the range count. The results replace the state's
 * totals, category lists and details in one update. The shown category list follows the current
 * category type, and the details follow the current sort field and order.
 */
package com.meldadex.ledger.ui.stats

import com.meldadex.ledger.data.MultiComparator
import com.meldadex.ledger.data.entity.Transaction
import java.util.Calendar

/**
 * The range check uses startDate..endDate, so both bounds are included and are compared to the
 * same timestamps as tx.date.
 */
internal fun StatsViewModel.collectAllocationStats(transactions: List<Transaction>, startDate: Long, endDate: Long) {
  var totalIncome = 0.0
  var totalExpense = 0.0
  val incomeCatMap = mutableMapOf<String, Double>()
  val expenseCatMap = mutableMapOf<String, Double>()
  val detailList = mutableListOf<StatsDetailItem>()

  transactions.forEach { tx ->
    if (tx.type == "INCOME") {
      if (tx.date in startDate..endDate) {
        totalIncome += tx.amount
        incomeCatMap[tx.category] = (incomeCatMap[tx.category] ?: 0.0) + tx.amount
        detailList.add(StatsDetailItem(tx.date, tx.category, tx.amount, false))
      }
      return@forEach
    }

    // If an expense lacks a positive day count or start date, it is counted whole on its own date.
    // The days check also keeps the division below from dividing by zero.
    if (!tx.isAllocated || tx.allocationDays <= 0 || tx.allocationStartDate <= 0) {
      if (tx.date in startDate..endDate) {
        totalExpense += tx.amount
        expenseCatMap[tx.category] = (expenseCatMap[tx.category] ?: 0.0) + tx.amount
        detailList.add(StatsDetailItem(tx.date, tx.category, -tx.amount, false))
      }
      return@forEach
    }

    // Spread the expense evenly over its allocation days, counting only the days inside the range.
    val dailyAmount = tx.amount / tx.allocationDays
    // The start is truncated to local midnight, so each day is tested by its midnight timestamp.
    // For example, 300.0 over 30 days gives 10.0 a day, and 12 midnights inside the range add
    // 120.0.
    val cal = Calendar.getInstance()
    cal.timeInMillis = tx.allocationStartDate
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)

    repeat(tx.allocationDays) {
      val ts = cal.timeInMillis
      if (ts in startDate..endDate) {
        totalExpense += dailyAmount
        expenseCatMap[tx.category] = (expenseCatMap[tx.category] ?: 0.0) + dailyAmount
        // Expense rows are stored negative while the totals stay positive. The true flag marks
        // each row as a daily share.
        detailList.add(StatsDetailItem(ts, tx.category, -dailyAmount, true))
      }
      // Calendar rolls the day past the end of a month into the next month.
      cal.add(Calendar.DAY_OF_MONTH, 1)
    }
  }

  // The two lists use different MultiComparator arguments, so their order may differ.
  val expenseCategoryStats = expenseCatMap.entries
    .sortedWith(MultiComparator(1))
    .map { CategoryStat(it.key, it.value) }
  val incomeCategoryStats = incomeCatMap.entries
    .sortedWith(MultiComparator(2))
    .map { CategoryStat(it.key, it.value) }
  val categoryStats = if (_uiState.value.categoryType == CategoryType.EXPENSE) {
    expenseCategoryStats
  } else {
    incomeCategoryStats
  }

  val sortedDetails = sortTransactions(detailList, _uiState.value.sortField, _uiState.value.sortOrder)

  // A single copy assignment swaps in every computed field at once, replacing the earlier values.
  _uiState.value = _uiState.value.copy(
    income = totalIncome,
    expense = totalExpense,
    categoryStats = categoryStats,
    expenseCategoryStats = expenseCategoryStats,
    incomeCategoryStats = incomeCategoryStats,
    details = sortedDetails
  )
}
