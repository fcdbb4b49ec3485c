/*
 * Draws a full-width row with a time range label on the left and a clickable date button on the
 * right. The button shows the given range text with a drop-down arrow. Tapping it sets
 * showDateDropdown to true. On every layout it writes its root-space bounds into dateButtonBounds,
 * so the outside-tap dismiss logic can tell presses on the button apart from presses elsewhere.
 * Both states are owned by the caller, and this class only writes them.
 */
package com.meldadex.ledger.ui.stats

import theme.AppColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

/** 时间维度选择行（时间范围标签 + 可点击的日期下拉按钮） */
internal class DateRangeSelectorRow(
    private val dateButtonBounds: MutableState<Rect?>,
    private val showDateDropdown: MutableState<Boolean>,
    private val rangeText: String
) {
    /**
     * As a ColumnScope extension operator, an instance is invoked as a composable from inside a
     * Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // One label colour is read once and shared by the label, the range text and the arrow
        // icon.
        val primaryColor = AppColors.labelColor
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "时间范围",
                color = primaryColor,
                style = MaterialTheme.typography.bodyMedium
            )
            // The bounds are recorded before the padding is applied, so the stored rectangle
            // covers the whole padded touch area that clickable reacts to.
            Row(
                modifier = Modifier
                    .onGloballyPositioned { dateButtonBounds.value = it.boundsInRoot() }
                    .clickable { showDateDropdown.value = true }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    rangeText,
                    color = primaryColor,
                    style = MaterialTheme.typography.bodyMedium
                )
                Icon(
                    Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = primaryColor
                )
            }
        }
    }
}
