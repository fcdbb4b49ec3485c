/*
 * Draws a full-screen dimmed overlay with a card near the top-left that lists the given items.
 * Choosing an item reports it through onSelect and then closes through onDismiss, and tapping the
 * overlay also calls onDismiss. When onAddCategory is non-null, an add button appears below the
 * list. That button only sets expandedState to true, leaving the caller to react to that state.
 */
package com.meldadex.ledger.ui.components

import theme.AppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun CategoryDropdownOverlay(
    onDismiss: () -> Unit,
    items: List<String>,
    onSelect: (String) -> Unit,
    onAddCategory: ((String) -> Unit)?,
    expandedState: MutableState<Boolean>
) {
    // 半透明遮罩，点击关闭
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.30f))
            .clickable { onDismiss() },
        contentAlignment = Alignment.TopStart
    ) {
        // The card keeps its width between 140 and 160 dp and caps its height at 480 dp, and the
        // 56 dp top padding sets it below the overlay's top edge.
        Card(
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 16.dp, top = 56.dp)
                .widthIn(min = 140.dp, max = 160.dp)
                .heightIn(max = 480.dp)
        ) {
            // weight(1f, fill = false) lets the list shrink to its content, but once the items
            // would pass the card's height cap it yields space so the divider and add button stay
            // visible.
            Column {
                // 顶部滚动列表（可滚动区域）
                LazyColumn(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .padding(vertical = 8.dp)
                ) {
                    // Selecting an item calls onSelect before onDismiss, and the index is ignored.
                    itemsIndexed(items) { _, item ->
                        DropdownMenuItem(
                            text = { Text(item, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                            onClick = {
                                onSelect(item)
                                onDismiss()
                            }
                        )
                    }
                }

                if (onAddCategory != null) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = AppColors.border.copy(alpha = 0.2f)
                    )
                    
                    AddCategoryButton(
                        onClick = { expandedState.value = true }
                    )
                }
            }
        }
    }
}
