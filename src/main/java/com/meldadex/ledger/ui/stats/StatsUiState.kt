package com.meldadex.ledger.ui.stats

/** 统计 UI 状态快照 */
data class StatsUiState(
    val startDate: Long,
    val endDate: Long,
    val dateRangeLabel: String?,
    val mode: StatsMode,
    val income: Double,
    val expense: Double,
    val categoryStats: List<CategoryStat>,
    val expenseCategoryStats: List<CategoryStat>,
    val incomeCategoryStats: List<CategoryStat>,
    val categoryType: CategoryType,
    val details: List<com.meldadex.ledger.data.model.Transaction>,
    val sortField: SortField,
    val sortOrder: SortOrder
)
