/*
 * Renders a date-range panel with a row of four preset buttons, a centred line showing the current
 * start and end dates, two buttons that mark which edge of the range is active, and a section
 * below that expands and collapses. All state lives in holders owned by the caller: startMillis
 * and endMillis hold the range as epoch milliseconds, and selectedField holds the active edge or
 * null. Because these holders are read during composition, the date text, the highlight on the
 * edge buttons and the visibility of the lower section all follow their changes on recomposition.
 * The presets receive only uiState and onPresetSelected, while onApply and scope reach only the
 * expanding content, so applying a range happens there and not in this panel.
 */
package com.meldadex.ledger.ui.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldadex.ledger.ui.ProjectionFunction
import com.meldadex.ledger.ui.StateSetterAction
import app.ledger.db.TaskDispatcher
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import theme.AppColors

/**
 * 日期区间展开面板
 */
class DateRangeDropdownPanel(
    val uiState: TaskDispatcher,
    val onPresetSelected: () -> Unit,
    val startMillis: MutableLongState,
    val endMillis: MutableLongState,
    val selectedField: MutableState<RangeEdge?>,
    val onApply: (Long, Long) -> Unit,
    val scope: CoroutineScope
) {
    /**
     * Declared as an operator extension on ColumnScope, so a caller inside a Column draws the
     * panel with run { invoke() }, the same pattern this body uses for DateRangeButtonLabel; apart
     * from the remembered handlers, the panel keeps nothing of its own between recompositions.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // The outer column stacks the padded controls above the animated section, so the expanding
        // part is not inside the 16dp padding.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 16dp padding surrounds the presets, the date text and the edge buttons.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Quick range buttons
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The presets pass the indices 0, 1, 2 and 3 to PresetRangeClick in
                    // left-to-right order. Each handler is remembered with uiState and
                    // onPresetSelected as keys, so a new one is built only when one of those
                    // changes. With weight 1f on each button, the four share the row width equally
                    // with 4dp gaps.
                    OutlinedButton(
                        onClick = remember(uiState, onPresetSelected) { PresetRangeClick(uiState, onPresetSelected, 0) },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.primary),
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp),
                        content = HomeComposables.last30DaysLabel
                    )
                    // Index 1 goes with HomeComposables.thisMonthLabel, so moving a button means
                    // moving its index with it to keep label and behaviour paired.
                    OutlinedButton(
                        onClick = remember(uiState, onPresetSelected) { PresetRangeClick(uiState, onPresetSelected, 1) },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.primary),
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp),
                        content = HomeComposables.thisMonthLabel
                    )
                    OutlinedButton(
                        onClick = remember(uiState, onPresetSelected) { PresetRangeClick(uiState, onPresetSelected, 2) },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.primary),
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp),
                        content = HomeComposables.thisQuarterLabel
                    )
                    // Index 3 goes with thisWeekLabel, which is the last button in the row.
                    OutlinedButton(
                        onClick = remember(uiState, onPresetSelected) { PresetRangeClick(uiState, onPresetSelected, 3) },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.primary),
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp),
                        content = HomeComposables.thisWeekLabel
                    )
                }

                // The fixed 16dp gap separates the presets from the date text.
                Spacer(modifier = Modifier.height(16.dp))

                // Date display
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // A new SimpleDateFormat is built on every recomposition using the default locale
                // and time zone, so both ends appear as yyyy-MM-dd in local time. For example,
                // startMillis 0 and endMillis 86400000 in a UTC zone give "1970-01-01 至
                // 1970-01-02". The values are shown as stored, whatever their order.
                val dateText = "${sdf.format(Date(startMillis.longValue))} 至 ${sdf.format(Date(endMillis.longValue))}"

                // The text fills the width and is centred, so it sits in the middle of the panel
                // regardless of its length.
                Text(
                    text = dateText,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Start/End date selection buttons
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Start date button
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A fixed literal label in the secondary colour sits above the start
                        // button.
                        Text(
                            text = "起始日期",
                            color = AppColors.secondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // This 4dp gap and the matching one under the end label keep the two
                        // buttons aligned at the same height.
                        Spacer(modifier = Modifier.height(4.dp))
                        // The click handler and the semantics block are remembered without keys.
                        // The instances built from the first selectedField holder, with codes 27
                        // and 7, are therefore reused on every recomposition. The button's height
                        // is fixed at 48dp.
                        Button(
                            onClick = remember { StateSetterAction(selectedField, 27) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .semantics(properties = remember { ProjectionFunction(7) } as SemanticsPropertyReceiver.() -> Unit),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (selectedField.value == RangeEdge.START) {
                                    // When START is the selected edge, the fill is primary at 10%
                                    // alpha, paired with the 1dp primary border below. Because
                                    // selectedField holds a single value, at most one edge button
                                    // is highlighted at a time.
                                    AppColors.primary.copy(alpha = 0.1f)
                                } else {
                                    // The fill is white whenever END is selected or no edge is
                                    // selected.
                                    Color.White
                                }
                            ),
                            border = if (selectedField.value == RangeEdge.START) {
                                // The border exists only while this edge is selected; otherwise
                                // border is null and the button draws none.
                                androidx.compose.foundation.BorderStroke(1.dp, AppColors.primary)
                            } else null,
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)
                        ) { DateRangeButtonLabel(startMillis, 0).run { invoke() } }
                    }
                    // A 12dp gap separates the two columns, which share the remaining width
                    // equally through their weights.
                    Spacer(modifier = Modifier.width(12.dp))

                    // End date button
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A fixed literal label sits above the end button and mirrors the start
                        // column.
                        Text(
                            text = "结束日期",
                            color = AppColors.secondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // This gap matches the 4dp gap in the start column, so the two buttons
                        // line up.
                        Spacer(modifier = Modifier.height(4.dp))
                        // This mirrors the start button, using code 28 for the click handler and 8
                        // for the semantics. Both are also remembered without keys.
                        Button(
                            onClick = remember { StateSetterAction(selectedField, 28) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .semantics(properties = remember { ProjectionFunction(8) } as SemanticsPropertyReceiver.() -> Unit),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (selectedField.value == RangeEdge.END) {
                                    // The END button uses the same 10% primary fill when
                                    // selectedField equals RangeEdge.END.
                                    AppColors.primary.copy(alpha = 0.1f)
                                } else {
                                    // The fill is white when START is selected or no edge is
                                    // selected.
                                    Color.White
                                }
                            ),
                            border = if (selectedField.value == RangeEdge.END) {
                                // The 1dp primary border appears only for the selected END edge.
                                androidx.compose.foundation.BorderStroke(1.dp, AppColors.primary)
                            } else null,
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)
                        ) { DateRangeButtonLabel(endMillis, 1).run { invoke() } }
                    }
                }
            }

            // AnimatedVisibility for expand/collapse animation
            AnimatedVisibility(
                visible = selectedField.value != null,
                enter = expandVertically(
                    animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing)
                ) + fadeIn(
                    animationSpec = tween(durationMillis = 150)
                ),
                exit = shrinkVertically(
                    animationSpec = tween(durationMillis = 150, easing = FastOutSlowInEasing)
                ) + fadeOut(
                    animationSpec = tween(durationMillis = 100)
                )
            ) {
                // This section is shown only while selectedField is non-null. It opens with a
                // 200ms vertical expand and a 150ms fade-in, and closes with a 150ms shrink and a
                // 100ms fade-out, so the fade ends before the size change does. The content
                // receives the same holders, so any edits it makes there update this panel's date
                // text and highlights.
                DateRangeDropdownContent(startMillis, endMillis, onApply, scope, onPresetSelected, selectedField).run { Content() }
            }
        }
    }
}
