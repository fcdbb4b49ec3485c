/*
 * Composable content for an animated-visibility slot that shows the date range dropdown panel. On
 * each layout pass it records the root-space bounds of its enclosing box in boxBounds. The panel
 * gets the current date range and callbacks built from the view model and the dropdown flag.
 */
package com.meldadex.ledger.ui.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import app.navigation.DualArgLambda
import app.ledger.db.TaskDispatcher
import com.meldadex.ledger.ui.StateSetterAction

// ── 日期范围下拉菜单 ──

class DateRangeBoxContent(
    val boxBounds: MutableState<Rect?>,
    val callbacks: HomeViewModel,
    val dateRange: State<Pair<Long, Long>>,
    val showDropdown: MutableState<Boolean>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Writing the bounds into state lets code outside this composable hit-test against the
        // box's current position.
        Box(modifier = Modifier.onGloballyPositioned { coords ->
            boxBounds.value = coords.boundsInRoot()
        }) {
            // Kind 2 sets the flag false, closing the dropdown.
            val onDismissCallback = remember { StateSetterAction(showDropdown, 2) }
            // Keyed on callbacks, so a new view model instance yields a new callback rather than
            // one bound to the old instance.
            val onConfirmCallback = remember(callbacks) { DualArgLambda(callbacks, 1) }
            // Reading dateRange.value here makes a new range recompose the panel; the datePicker
            // dispatcher is not remembered, so it is rebuilt on each recomposition.
            DateRangeDropdownPanel(
                dateRange = dateRange.value,
                onDismiss = onDismissCallback,
                onDateRangeChange = onConfirmCallback,
                datePicker = TaskDispatcher(callbacks, 6)
            )
        }
    }
}
