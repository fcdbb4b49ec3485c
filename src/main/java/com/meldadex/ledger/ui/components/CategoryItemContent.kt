/*
 * Renders one row of a lazy category list, reading the category name from items by index. It marks
 * which inputs changed and skips the body when nothing changed and the composer can skip.
 * Otherwise it builds the row with a remembered click action that first passes the item to
 * onCategorySelected and then calls onDismiss.
 */
package com.meldadex.ledger.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Lazy list row for a category name; a click selects the category and then dismisses.
class CategoryItemContent(
    private val items: List<String>,
    private val onCategorySelected: Function1<String, Unit>,
    private val onDismiss: () -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var dirty = flags
        // If the caller gave no change info for scope in bits 6, ask the composer: 4 means
        // changed, 2 means unchanged; bits 48 do the same for index with 32 and 16.
        if (flags and 6 == 0) dirty = flags or if (composer.changed(scope)) 4 else 2
        if (flags and 48 == 0) dirty = dirty or if (composer.changed(index)) 32 else 16
        // 146 under mask 147 means scope and index are both unchanged, so when skipping is also
        // allowed the previous output is kept.
        if (dirty and 147 != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            val item = items[index]
            composer.startReplaceGroup(1199675480)
            composer.startReplaceGroup(-2039507176)
            // The click action is rebuilt only when the callback, the item or onDismiss changes,
            // so the same instance is reused across recompositions.
            val changed = composer.changed(onCategorySelected) or composer.changed(item) or composer.changed(onDismiss)
            var lambda = composer.rememberedValue()
            if (changed || lambda == Composer.Empty) {
                lambda = ClickThenDismissAction(onCategorySelected, item, onDismiss)
                composer.updateRememberedValue(lambda)
            }
            val onClick = lambda as Function0<Unit>
            composer.endReplaceGroup()
            app.navigation.CreateMemberOrderLambda(0, 2, item, onClick).invoke(composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}
