package com.meldadex.ledger.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.data.repository.TransactionRepository
import com.meldadex.ledger.ui.profile.LedgerExporter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * State of the home screen: the current user's transactions in the chosen date range, filtered by
 * the search text and ordered by the chosen column, with their income, expense and balance totals.
 */
class HomeViewModel(val repository: TransactionRepository) : ViewModel() {

    /** Start and end of the shown range in epoch ms, both inclusive. */
    @JvmField
    val dateRangeInput: MutableStateFlow<Pair<Long, Long>> = MutableStateFlow(defaultDateRange())

    /** Name of the chosen preset; null for a custom range, which shows its dates instead. */
    @JvmField
    val rangeLabelInput: MutableStateFlow<String?> = MutableStateFlow("近30天")

    private val searchTextInput = MutableStateFlow("")
    val searchText: StateFlow<String> = searchTextInput.asStateFlow()

    // The column the list is ordered by, and whether that order is kept ascending (true) or
    // reversed (false).
    private val groupModeInput = MutableStateFlow(GroupMode.DATE to false)

    @OptIn(ExperimentalCoroutinesApi::class)
    val transactions: StateFlow<List<Transaction>> =
        combine(searchTextInput, dateRangeInput) { query, range -> DateRangeTripleLambda()(query, range) }
            .flatMapLatest { TransactionRangeFlowLambda(this)(it) }
            .combine(groupModeInput) { list, (mode, ascending) -> SortedTransactionsLambda()(list, mode, !ascending) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val totalIncome: StateFlow<Double> = transactions
        .map { list -> list.filter { it.type == "INCOME" }.sumOf { it.amount } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0.0)

    val totalExpense: StateFlow<Double> = transactions
        .map { list -> list.filter { it.type == "EXPENSE" }.sumOf { it.amount } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0.0)

    val currentBalance: StateFlow<Double> = combine(totalIncome, totalExpense) { income, expense -> income - expense }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0.0)

    fun onAction(action: HomeAction) {
        when (action) {
            is HomeAction.Ui.SearchTextChanged -> searchTextInput.value = action.text
        }
    }

    /** A column header was tapped: a new column orders newest/largest first, the same one flips. */
    fun selectGroupMode(mode: GroupMode) {
        val (current, ascending) = groupModeInput.value
        groupModeInput.value = if (current == mode) mode to !ascending else mode to false
    }

    companion object {
        /** 近30天 (LedgerExporter.defaultDateRange). */
        @JvmStatic
        fun defaultDateRange(): Pair<Long, Long> = LedgerExporter.defaultDateRange()
    }
}

/** What the home screen asks of its view model. */
sealed interface HomeAction {
    sealed interface Ui : HomeAction {
        data class SearchTextChanged(val text: String) : Ui
    }
}

/** The column the home list is ordered by: 日期, 类别 or 金额. */
enum class GroupMode { DATE, CATEGORY, AMOUNT }

/** The edge of the custom date range being picked. */
enum class RangeEdge { START, END }
