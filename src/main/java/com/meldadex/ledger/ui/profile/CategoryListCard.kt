/*
 * Shows a category list in a vertically padded LazyColumn, building its content object from the
 * categories and the key function.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

public class CategoryListCard(
    val categories : List<String>,
    val itemKey : (String) -> Any?
    ) {
    @Composable
    public operator fun invoke(
        scope : ColumnScope
    ) : Unit {
        val modifier = Modifier.padding(vertical = 8.dp)
        // Because this is keyed on both inputs, the content object is rebuilt only when the list
        // or the key function changes between recompositions.
        val content = remember(categories, itemKey) { ProfileLazyListContent(categories, itemKey, 0) }
        LazyColumn(modifier, content = content)
    }
}
