/*
 * Renders the calendar part of a date-range dropdown: a spacer and divider, then a Chinese
 * calendar. The calendar's shown date and its pick handler both come from the shared start and end
 * states and the RangeEdge selection. HomeActionCallback writes to those same states, so the edge
 * being edited decides what is shown and how a tap changes the range.
 */
package com.meldadex.ledger.ui.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldadex.ledger.ui.components.ChineseDatePicker
import kotlinx.coroutines.CoroutineScope

/** 自定义日期下拉里的中文日历区，依赖区间回调、协程与日历的选中状态。 */
internal class DateRangeDropdownContent(
    private val startDateState: MutableLongState,
    private val endDateState: MutableLongState,
    private val onRangeSelected: (Long, Long) -> Unit,
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val selectionState: MutableState<RangeEdge?>
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(16.dp))
            HorizontalDivider()
            // The calendar shows the start date only for START; END and null (no edge chosen) both
            // show the end date.
            val calendarTimestamp = if (selectionState.value == RangeEdge.START) {
                startDateState.longValue
            } else {
                endDateState.longValue
            }
            // Keyed on the states and callbacks, so the same callback object survives
            // recomposition. selectionState is not a key, but the callback reads it fresh on every
            // tap.
            val onDateSelected = remember(startDateState, endDateState, onRangeSelected, scope, onDismiss) {
                HomeActionCallback(
                    onRangeSelected,
                    scope,
                    selectionState,
                    startDateState,
                    endDateState,
                    onDismiss
                )
            }
            ChineseDatePicker.ChineseCalendar(
                timestamp = calendarTimestamp,
                onDateSelected = onDateSelected)
        }
    }
}
