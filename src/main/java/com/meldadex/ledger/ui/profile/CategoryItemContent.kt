/*
 * Renders one row of a lazy category list: it takes the name at the given index and shows it with
 * an emoji icon and a delete callback bound to that name. A thin divider follows unless the name
 * matches the last category.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import emoji.CategoryEmojis

public class CategoryItemContent(
    private val items : List<String>,
    private val onDeleteCategory : (String) -> Unit,
    private val categories : List<String>
    ) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    public override operator fun invoke(
        scope : LazyItemScope,
        index : Int
    ) : Unit {
        val category = items[index]
        // Names missing from the emoji map fall back to a pin icon.
        val icon = CategoryEmojis.emojis[category] ?: "📌"
        // The delete lambda captures this row's name, so the callback always receives the category
        // shown here.
        CategoryItem(name = category, icon = icon, onDelete = { onDeleteCategory(category) })
        // No divider after the last category
        if (category != categories.lastOrNull()) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 0.5.dp,
                color = Color(0xFFE0E0E0)
            )
        }
    }
}
