/*
 * Builds a row with a label on the left and two 80dp toggles on the right for the TOTAL and
 * ALLOCATION stats modes. Each toggle's selected flag comes from the current uiState mode. Tapping
 * the inactive toggle calls viewModel.toggleMode and then sets selectedIndex to -1, the value
 * PieSliceDrawer reads as no slice selected.
 */
package com.meldadex.ledger.ui.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** Row with the label and the two toggles that switch between the total and allocation modes. */
fun StatsModeRow(
    uiState: State<StatsUiState>,
    viewModel: StatsViewModel,
    selectedIndex: MutableIntState
): @Composable ColumnScope.() -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(
            text = "\u6a21\u5f0f",
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.labelColor
        )
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(
                8.dp
            ),
            modifier = Modifier.height(36.dp)
        ) {
            // Reading uiState inside the composable lambda means the highlight follows each mode
            // change on recomposition.
            val isTotal = uiState.value.mode == StatsMode.TOTAL
            ModeToggle(
                modifier = Modifier.width(80.dp),
                text = "\u603b\u8ba1",
                onClick = {
                    if (uiState.value.mode != StatsMode.TOTAL) {
                        // toggleMode is given no target mode, so the surrounding check is what
                        // ties this button to TOTAL, and a tap on the already active mode does
                        // nothing.
                        viewModel.toggleMode()
                        // Reset after the switch so no slice stays highlighted across the mode
                        // change.
                        selectedIndex.intValue = -1
                    }
                },
                selected = isTotal
            )
            val isAllocation = uiState.value.mode == StatsMode.ALLOCATION
            ModeToggle(
                modifier = Modifier.width(80.dp),
                text = "\u5206\u644a",
                onClick = {
                    if (uiState.value.mode != StatsMode.ALLOCATION) {
                        // Mirrors the first toggle: it acts only when ALLOCATION is not already
                        // the mode, then clears the selection the same way.
                        viewModel.toggleMode()
                        selectedIndex.intValue = -1
                    }
                },
                selected = isAllocation
            )
        }
    }
}
