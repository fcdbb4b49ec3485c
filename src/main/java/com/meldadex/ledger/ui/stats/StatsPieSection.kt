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
import app.ledger.db.TaskDispatcher
import app.navigation.DualArgLambda
import com.meldadex.ledger.ui.home.DateRangeDropdownPanel

/** Content of the animated pie section: tracks its measured size and hosts the date range panel. */
fun StatsPieSection(
    pieSize: MutableState<IntSize?>,
    viewModel: StatsViewModel,
    uiState: State<StatsUiState>,
    showDatePicker: MutableState<Boolean>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.onGloballyPositioned { coordinates -> pieSize.value = coordinates.size }
    ) {
        // Presets go through the TaskDispatcher, a chosen range through DualArgLambda kind 2; both
        // reload the view model. The Box's size is copied into pieSize after every layout pass.
        DateRangeDropdownPanel(
            dateRange = Pair(
                uiState.value.startDate,
                uiState.value.endDate
            ),
            onDismiss = { showDatePicker.value = false },
            onDateRangeChange = { start, end -> DualArgLambda(viewModel, 2).invoke(start, end) },
            datePicker = TaskDispatcher(viewModel, 7)
        )
    }
}
