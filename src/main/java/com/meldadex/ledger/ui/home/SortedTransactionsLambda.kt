package com.meldadex.ledger.ui.home

import com.meldadex.ledger.data.entity.Transaction
import kotlin.comparisons.compareBy

/** 当前列表项为 [Transaction]；此处仅排序。 */
internal class SortedTransactionsLambda {
    operator fun invoke(list: List<Transaction>, mode: GroupMode, isNewest: Boolean): List<Transaction> {
        val sorted = when (mode) {
            GroupMode.DATE -> list.sortedWith(compareBy({ it.date }, { it.createdAt }))
            GroupMode.CATEGORY -> list.sortedWith(compareBy({ it.category }, { it.createdAt }))
            GroupMode.AMOUNT -> list.sortedWith(compareBy({ it.amount }, { it.createdAt }))
        }
        // The comparators sort ascending; isNewest reverses the whole list, ties included, while
        // false returns that order as is.
        return if (isNewest) sorted.reversed() else sorted
    }
}
