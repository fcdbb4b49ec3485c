/*
 * Composables for picking a category: a top row shows the current category in a filled pill that
 * calls onSelectedClick when tapped, followed by an optional save button, with a wrapping row of
 * category chips beneath it. The caller owns all the state. selectedCategory and categories arrive
 * as parameters and every tap goes back out through a callback, so nothing here keeps a selection
 * across recompositions. FlowRow is what needs the experimental layout opt-in.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
package com.meldadex.ledger.ui.components

import theme.AppColors
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The save button is emitted only when onQuickSave is non-null. quickSaveEnabled changes only that
 * button's colours and whether it reacts to taps.
 */
@Composable
fun CategorySelectorWithHistory(
    selectedCategory: String,
    categories: List<String>,
    onSelectedClick: () -> Unit,
    onCategorySelected: (String) -> Unit,
    quickSaveEnabled: Boolean,
    onQuickSave: (() -> Unit)?,
    modifier: Modifier
) {
    // The Spacer and chip row sit inside the isNotEmpty check, so an empty categories list leaves
    // only the top row with no trailing 8dp gap.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 第一行：选中的分类 + 保存按钮
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 选中的分类
            Surface(
                modifier = Modifier.clickable { onSelectedClick() },
                shape = RoundedCornerShape(20.dp),
                color = AppColors.primary,
                contentColor = Color.White,
                shadowElevation = 2.dp
            ) {
                // The pill's clickable covers its whole rounded surface, so taps anywhere on the
                // label reach onSelectedClick.
                SelectedCategoryLabel(selectedCategory)
            }

            // 快速保存按钮（提供保存回调时显示）
            onQuickSave?.let { saveAction ->
                QuickSaveButton(
                    enabled = quickSaveEnabled,
                    onClick = saveAction
                )
            }
        }

        // 第二行：分类标签
        if (categories.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            // Chips that overflow the available width wrap onto new lines, with 6dp between chips
            // both across and down.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                CategoryChipsContent(
                    categories = categories,
                    selectedCategory = selectedCategory,
                    onCategorySelected = onCategorySelected
                )
            }
        }
    }
}

@Composable
fun QuickSaveButton(
    enabled: Boolean,
    onClick: () -> Unit
) {
    // When enabled is true, the fill is primary at 12% alpha, the border primary at 50% and the
    // content full primary. When false, the fill is transparent and the border and content switch
    // to secondary at 30% and 40%, so the button reads as inactive.
    val backgroundColor = if (enabled) AppColors.primary.copy(alpha = 0.12f) else Color.Transparent
    val borderColor = if (enabled) AppColors.primary.copy(alpha = 0.5f) else AppColors.secondary.copy(alpha = 0.3f)
    val contentColor = if (enabled) AppColors.primary else AppColors.secondary.copy(alpha = 0.4f)

    // The click handler is attached only when enabled, so a disabled button ignores taps rather
    // than calling onClick. Clipping to the same 16dp shape keeps the press ripple inside the
    // rounded corners.
    Surface(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .then(if (enabled) Modifier.clickable { onClick() } else Modifier),
        shape = RoundedCornerShape(16.dp),
        color = backgroundColor,
        border = BorderStroke(1.dp, borderColor)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and the text share contentColor, so both fade together when the button is
            // disabled.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "保存",
                modifier = Modifier.size(14.dp),
                tint = contentColor
            )
            Text(
                text = "保存",
                color = contentColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * category is only the label text; the highlight depends only on selected.
 */
@Composable
fun RecentCategoryTag(
    category: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the padded area is also tappable, and clip keeps the
    // ripple within the 14dp corners. Selection raises the border to full primary, the fill from
    // 5% to 15% alpha and the text weight to Medium.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(14.dp))
            .border(
                width = 1.dp,
                color = if (selected) AppColors.primary else AppColors.primary.copy(alpha = 0.4f),
                shape = RoundedCornerShape(14.dp)
            )
            .background(
                if (selected) AppColors.primary.copy(alpha = 0.15f)
                else AppColors.primary.copy(alpha = 0.05f)
            )
            .clickable { onClick() }
            .padding(horizontal = 10.dp, vertical = 5.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = category,
            color = if (selected) AppColors.primary else AppColors.primary.copy(alpha = 0.8f),
            fontSize = 11.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
        )
    }
}
