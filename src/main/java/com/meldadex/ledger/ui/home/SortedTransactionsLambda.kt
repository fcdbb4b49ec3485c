package com.meldadex.ledger.ui.home

import kotlin.comparisons.compareBy

/** 当前列表项为 [Transaction]；此处仅排序。 */
internal class SortedTransactionsLambda {
    operator fun invoke(list: List<Transaction>, mode: GroupMode, isNewest: Boolean): List<Transaction> {
        val sorted = when (mode) {
            GroupMode.DAY -> list.sortedWith(compareBy({ it.year }, { it.month }))
            GroupMode.WEEK -> list.sortedWith(compareBy({ it.year }, { it.week }))
            GroupMode.MONTH -> list.sortedWith(compareBy({ it.year }, { it.month }))
            GroupMode.YEAR -> list.sortedWith(compareBy({ it.startDate }, { it.startDate }))
        }
        // The comparators sort ascending; isNewest returns that order as is, while false reverses
        // the whole list, ties included.
        return if (!isNewest) sorted.reversed() else sorted
    }
}
