/*
 * A single callable class stands in for four different one-argument lambdas. The kind value picks
 * a branch, and each branch casts first, second and third (and p1) to the types it expects. A
 * capture of the wrong type therefore fails with ClassCastException when the lambda is invoked,
 * not when it is built. Every branch returns Unit.
 */
package com.meldadex.ledger.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.meldadex.ledger.ui.ProjectionFunction
import com.meldadex.ledger.ui.profile.ProfileViewModel
import com.meldadex.ledger.ui.stats.CategoryItemLookup
import com.meldadex.ledger.ui.stats.CategoryLegendItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shared one-argument lambda; [kind] selects which action runs on the captured values. */
class MultiActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val items = first as List<String>
                // Each string is its own item key, so the list must hold distinct strings, because
                // lazy lists reject duplicate keys.
                scope.items(items, key = { it }) { item ->
                    (second as (String) -> Unit)(item)
                    (third as () -> Unit)()
                }
                return Unit
            }
            1 -> {
                // For example, "12345678901" is stored and clears the other two states. A 12-digit
                // string or "12a" leaves all three unchanged. An empty string passes, because
                // all() is true when there are no characters.
                val value = p1 as String
                // Accept only digit-only input of at most 11 characters
                if (value.length <= 11 && value.all { it.isDigit() }) {
                    (first as MutableState<String>).value = value
                    (second as MutableState<Any?>).value = null
                    (third as MutableState<String?>).value = null
                }
                return Unit
            }
            2 -> {
                val category = p1 as String
                val repo = (first as ProfileViewModel).repository
                // The filter drops every entry equal to the category, so duplicates are removed
                // together.
                val remaining = repo.customCategoriesFlow.value.filter { s -> s != category }
                repo.customCategoriesFlow.value = remaining
                // The remaining list is saved as one comma-joined string, and apply() writes it
                // asynchronously after the in-memory flow is already updated.
                repo.categoryPrefs.edit().putString("custom_categories", remaining.joinToString(",")).apply()
                (second as CoroutineScope).launch {
                    (third as SnackbarHostState).showSnackbar("已删除自定义分类: $category")
                }
                return Unit
            }
            else -> {
                // This branch handles every kind other than 0, 1 and 2.
                val scope = p1 as LazyListScope
                val slices = first as List<com.meldadex.ledger.ui.stats.CategoryStat>
                val palette = second as List<Color>
                val visibleCount = third as MutableIntState
                // Items are indexed by position, and each legend item gets the full slice list,
                // the palette and the shared visibleCount state.
                scope.items(
                    count = slices.size,
                    contentType = CategoryItemLookup(slices)
                ) { index ->
                    CategoryLegendItem(index, slices, palette, visibleCount)
                }
                return Unit
            }
        }
    }

}
