/*
 * Draws one transaction row of a lazy list: it looks up the item by index, gives it spring-based
 * appear and disappear animation, wires a remembered click action, and follows it with a divider.
 * Its body runs through the content helper on the Composer passed in. The row reads the name and
 * allocation toggles from the shared State holders.
 */
package com.meldadex.ledger.ui.home

import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.ui.content

class TransactionItemContent(
    private val items: List<Transaction>,
    private val onTransactionClick: (Transaction) -> Unit,
    private val showNameField: State<Boolean>,
    private val showAllocationField: State<Boolean>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    // Java hands this to composableLambdaInstance as the item content, so it takes the composer.
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.content {
        // index must lie within items, or the lookup throws.
        val transaction = items[index]
        // animateItem is only available on LazyItemScope, hence the with block; both fades use one
        // spring, damping 0.5 and stiffness 200.
        val animationModifier = with(scope) {
            Modifier.animateItem(
                fadeInSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
                fadeOutSpec = spring(dampingRatio = 0.5f, stiffness = 200f)
            )
        }
        // Rebuilt only when the callback or the row's transaction changes.
        val localOnClick = remember(onTransactionClick, transaction) {
            HomeItemAction(0, transaction, onTransactionClick)
        }
        TransactionItem(
            transaction = transaction,
            onClick = localOnClick,
            modifier = animationModifier,
            showMemberColumn = showNameField.value,
            showAllocationColumn = showAllocationField.value
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = Color(0xFFEAEAEA)
        )
    }
}
