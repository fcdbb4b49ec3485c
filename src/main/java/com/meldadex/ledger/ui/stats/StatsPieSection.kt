package com.meldadex.ledger.ui.stats

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import com.meldadex.ledger.ui.home.dateRangeDropdownPanel

/** Content of the animated pie section: tracks its measured size and hosts the date range panel. */
fun StatsPieSection(
    pieSize: MutableState<IntSize>,
    viewModel: StatsViewModel,
    uiState: State<StatsUiState>,
    showDatePicker: MutableState<Boolean>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.onGloballyPositioned { coordinates -> pieSize.value = coordinates.size }
    ) {
        // The panel never changes the dates itself: its change request only raises showDatePicker,
        // and a chosen range goes straight to viewModel.setDateRange. The Box's size is copied
        // into pieSize after every layout pass.
        dateRangeDropdownPanel(
            dateRange = Pair(
                uiState.value.startDate,
                uiState.value.endDate
            ),
            onDateRangeChange = { showDatePicker.value = true },
            onDateRangeSelected = { start, end -> viewModel.setDateRange(start, end) },
            onRefresh = viewModel::refresh
        )
    }
}
