/*
 * Renders the detail half of a stats screen as a draggable sheet: a top strip whose pointer input
 * hands vertical drags and taps to handleVerticalDrag, then a sortable column header and a lazy
 * list of detail rows. Header taps go to the view model through SortClickHandler, with code 0 from
 * the date header and 1 from the amount header. The highlighted sort column and arrow are read
 * back from uiState. The list is narrowed to the category at selectedIndex when that index is in
 * range. Otherwise every detail is shown.
 */
package com.meldadex.ledger.ui.stats

import theme.AppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListScope
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Height bounds, target height and the height callback arrive as State objects and are passed
 * unchanged to handleVerticalDrag. selectedIndex needs no validation by callers, because a
 * negative or too-large value simply disables the category filter.
 */
@Composable
fun ColumnScope.DetailPanelContent(
    onTapToClose: () -> Unit,
    targetHeightState: State<Float>,
    minHeightState: State<Float>,
    maxHeightState: State<Float>,
    onHeightChangeState: State<(Float) -> Unit>,
    uiState: StatsUiState,
    selectedIndex: Int,
    actions: StatsViewModel
) {
                val colors = AppColors
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Drag handle
                    val dragHandler: suspend PointerInputScope.() -> Unit = remember(onTapToClose, targetHeightState, minHeightState, maxHeightState, onHeightChangeState) {
                        { handleVerticalDrag(onTapToClose, targetHeightState, minHeightState, maxHeightState, onHeightChangeState) }
                    }
                    // Only this strip, holding the grip and title, carries the drag gesture, so
                    // drags over the list below are left to the LazyColumn. pointerInput is keyed
                    // on Unit, so its gesture coroutine is started once and is not restarted on
                    // recomposition.
                    Column(
                        Modifier.fillMaxWidth().pointerInput(Unit, dragHandler).padding(horizontal = 16.dp, vertical = 0.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The 10dp vertical padding around the 36×4dp grip enlarges the strip that
                        // receives drags beyond the grip itself.
                        Box(Modifier.fillMaxWidth().padding(vertical = 10.dp), contentAlignment = Alignment.Center) {
                            Box(Modifier.width(36.dp).height(4.dp).clip(RoundedCornerShape(2.dp)).background(colors.outline.copy(alpha = 0.5f)))
                        }
                        Text("明细", color = colors.textSecondary, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
                    }

                    // Fills the remaining height so the LazyColumn below has a bounded area to
                    // scroll in.
                    Column(
                        Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 0.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(Modifier.height(4.dp))
                        // The weights 1.2 : 1 : 1.2 split the row width proportionally; on a 340dp
                        // row, date and amount get 120dp each and category gets 100dp.
                        Row(
                            Modifier.fillMaxWidth().padding(vertical = 6.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val headerStyle = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold)
                            // Sortable date column
                            val onDateClick = remember(actions) { SortClickHandler(actions, 0) }
                            // remember(actions) keeps the same SortClickHandler instance across
                            // recompositions until the view model instance changes.
                            Row(
                                Modifier.weight(1.2f).clickable(onClick = onDateClick),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The label is tinted with the accent colour only while uiState
                                // reports DATE as the sort field, and the arrow appears only in
                                // that case.
                                Text("日期", color = if (uiState.sortField == SortField.DATE) colors.accent else colors.textSecondary, style = headerStyle)
                                if (uiState.sortField == SortField.DATE) {
                                    // The arrow points down for DESC and up for any other order.
                                    Icon(
                                        if (uiState.sortOrder == SortOrder.DESC) Icons.Default.KeyboardArrowDown else Icons.Default.KeyboardArrowUp,
                                        contentDescription = if (uiState.sortOrder == SortOrder.DESC) "降序" else "升序",
                                        modifier = Modifier.size(16.dp), tint = colors.accent
                                    )
                                }
                            }
                            // The category header has no click handler, so it never changes
                            // sorting.
                            Text("类别", Modifier.weight(1f), color = colors.textSecondary, textAlign = TextAlign.Start, style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold))
                            // Sortable amount column
                            val onAmountClick = remember(actions) { SortClickHandler(actions, 1) }
                            // Arrangement.End right-aligns the label and arrow.
                            Row(
                                Modifier.weight(1.2f).clickable(onClick = onAmountClick),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The label and arrow follow the same highlight rule as the date
                                // header, but are driven by SortField.AMOUNT.
                                Text("金额", color = if (uiState.sortField == SortField.AMOUNT) colors.accent else colors.textSecondary, style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold))
                                if (uiState.sortField == SortField.AMOUNT) {
                                    Icon(
                                        if (uiState.sortOrder == SortOrder.DESC) Icons.Default.KeyboardArrowDown else Icons.Default.KeyboardArrowUp,
                                        contentDescription = if (uiState.sortOrder == SortOrder.DESC) "降序" else "升序",
                                        modifier = Modifier.size(16.dp), tint = colors.accent
                                    )
                                }
                            }
                        }
                        // Filter details based on selected category
                        val displayedDetails =
                            if (selectedIndex >= 0 && selectedIndex < uiState.categoryStats.size) {
                                // Category is selected - filter to show only this category
                                val selectedCategory = uiState.categoryStats[selectedIndex].category
                                // Details are matched to the selected category by equality. With 5
                                // categoryStats and selectedIndex 2, only details whose category
                                // equals categoryStats[2].category remain. With -1 or 5, the else
                                // branch returns the full list. A category with no details yields
                                // an empty list.
                                uiState.details.filter { it.category == selectedCategory }
                            } else {
                                // No category selected - show all
                                uiState.details
                            }
                        // The formatter is remembered without keys, so it keeps the locale it was
                        // created with. The "MM-dd" pattern prints a March 7 date as "03-07".
                        val dateFormat = remember { SimpleDateFormat("MM-dd", Locale.getDefault()) }
                        // Compose compares the remember key with equals, so a freshly filtered
                        // list with the same contents reuses the previous lambda. A list with
                        // different contents rebuilds it.
                        val listContent: LazyListScope.() -> Unit = remember(displayedDetails, dateFormat) {
                            {
                                // Items are created by index without stable keys. Each row wraps
                                // the whole list and the formatter in a StatsItemContent and
                                // invokes it with its own index.
                                items(displayedDetails.size) { index ->
                                    with(StatsItemContent(displayedDetails, dateFormat)) { invoke(index) }
                                }
                            }
                        }
                        // The LazyColumn composes only the rows in view, so a long detail list is
                        // not laid out all at once.
                        LazyColumn(
                            Modifier.fillMaxSize(),
                            content = listContent
                        )
                    }
                }
            }
