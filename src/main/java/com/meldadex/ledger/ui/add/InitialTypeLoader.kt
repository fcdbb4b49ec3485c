package com.meldadex.ledger.ui.add

import com.meldadex.ledger.data.RecentCategoriesStore

suspend fun InitialTypeLoader(
    viewModel: AddTransactionViewModel,
    initialType: String,
    categoryHistory: RecentCategoriesStore
) {
    // Any other value, including lowercase or empty, falls back to EXPENSE.
    val type = if (initialType == "INCOME") "INCOME" else "EXPENSE"
    viewModel.type.value = type
    val last = categoryHistory.lastCategoryState.value
    // A blank stored category leaves the category as it was.
    if (last.isNotBlank()) {
        viewModel.category.value = last
    }
}
