/*
 * Emits one RecentCategoryTag per category into the enclosing FlowRow, and marks as selected every
 * tag whose name equals selectedCategory exactly.
 */
package com.meldadex.ledger.ui.components

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.CategoryChipsContent(
    categories: List<String>,
    selectedCategory: String,
    onCategorySelected: (String) -> Unit
) {
    categories.forEach { name ->
        val selected = name == selectedCategory
        // Keyed on the callback and the name, this keeps one lambda instance per tag across
        // recompositions instead of creating a new onClick each time.
        val onClick = remember(onCategorySelected, name) {
            { onCategorySelected(name) }
        }
        RecentCategoryTag(
            category = name,
            selected = selected,
            onClick = onClick
        )
    }
}
