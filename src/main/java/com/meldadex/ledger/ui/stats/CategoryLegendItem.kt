/*
 * Draws one tappable legend row for a pie-chart category: a coloured dot and the category name,
 * tinted and highlighted when selected. Selection lives in the caller's selectedCategoryIndex, the
 * same kind of shared state PieChartTapGestureHandler writes, with -1 meaning none selected.
 */
package com.meldadex.ledger.ui.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppColors

/** 统计页类别图例项 */
@Composable
fun LazyItemScope.CategoryLegendItem(
    index: Int,
    items: List<CategoryStat>,
    pieColors: List<Color>,
    selectedCategoryIndex: MutableIntState
) {
    val item = items[index]
    val isSelected = selectedCategoryIndex.intValue == index
    // clip comes before background, so the highlight gets rounded corners. clickable comes before
    // padding, so the whole row, padding included, takes taps. The selected tint is the slice
    // colour at 10% alpha.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(
                if (isSelected) pieColors[index % pieColors.size].copy(alpha = 0.1f)
                else Color.Transparent
            )
            .clickable {
                // Toggles: with row 2 selected, tapping row 2 sets -1 and tapping row 3 sets 3.
                selectedCategoryIndex.intValue = if (selectedCategoryIndex.intValue == index) -1 else index
            }
            .padding(horizontal = 4.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Colours cycle through the palette by index modulo its size, so index 7 with 5 colours
        // uses colour 2. An empty palette throws ArithmeticException.
        Box(
            modifier = Modifier
                .size(10.dp)
                .clip(CircleShape)
                .background(pieColors[index % pieColors.size])
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = item.category,
            style = MaterialTheme.typography.bodySmall,
            color = if (isSelected) pieColors[index % pieColors.size] else AppColors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
