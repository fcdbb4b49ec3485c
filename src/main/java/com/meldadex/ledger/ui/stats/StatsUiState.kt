/*
 * Holds one immutable snapshot of the stats screen: date range, mode, income and expense totals,
 * category breakdowns, detail rows and sort settings. The companion copy gives Java callers the
 * effect of Kotlin's default-argument copy through a bitmask. The enums that follow define the
 * mode, category type and sort choices the snapshot stores.
 */
package com.meldadex.ledger.ui.stats

/** 统计 UI 状态快照 */
data class StatsUiState(
    val startDate: Long,
    val endDate: Long,
    val dateRangeLabel: String?,
    @JvmField val mode: StatsMode,
    val income: Double,
    val expense: Double,
    val categoryStats: List<CategoryStat>,
    @JvmField val expenseCategoryStats: List<CategoryStat>,
    @JvmField val incomeCategoryStats: List<CategoryStat>,
    @JvmField val categoryType: CategoryType,
    @JvmField val details: List<StatsDetailItem>,
    @JvmField val sortField: SortField,
    @JvmField val sortOrder: SortOrder
) {
    companion object {
        /** Java's copy with default arguments: each set bit of mask (bit 0 = startDate ... bit 12 = sortOrder) keeps the old value. */
        @JvmStatic
        fun copy(s: StatsUiState, startDate: Long, endDate: Long, dateRangeLabel: String?, mode: StatsMode?, income: Double, expense: Double, categoryStats: List<CategoryStat>?, expenseCategoryStats: List<CategoryStat>?, incomeCategoryStats: List<CategoryStat>?, categoryType: CategoryType?, details: List<StatsDetailItem>?, sortField: SortField?, sortOrder: SortOrder?, mask: Int): StatsUiState {
            // A set bit keeps the old field: mask 5 (bits 0 and 2) keeps startDate and
            // dateRangeLabel and takes the rest from the arguments. Every non-nullable reference
            // argument whose bit is clear goes through !!, so passing null there throws
            // NullPointerException. dateRangeLabel may be null either way.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return StatsUiState(if (keep(0)) s.startDate else startDate, if (keep(1)) s.endDate else endDate, if (keep(2)) s.dateRangeLabel else dateRangeLabel,
                if (keep(3)) s.mode else mode!!, if (keep(4)) s.income else income, if (keep(5)) s.expense else expense,
                if (keep(6)) s.categoryStats else categoryStats!!, if (keep(7)) s.expenseCategoryStats else expenseCategoryStats!!, if (keep(8)) s.incomeCategoryStats else incomeCategoryStats!!,
                if (keep(9)) s.categoryType else categoryType!!, if (keep(10)) s.details else details!!, if (keep(11)) s.sortField else sortField!!, if (keep(12)) s.sortOrder else sortOrder!!)
        }
    }
}

enum class StatsMode { TOTAL, ALLOCATION }

enum class CategoryType { EXPENSE, INCOME }

/** Ordinals matter: StatsViewModel.sortTransactions switches on them. */
enum class SortField { DATE, AMOUNT }

enum class SortOrder { ASC, DESC }
