/*
 * Clears the current focus on each tap, ignoring where the tap landed.
 */
package com.meldadex.ledger.ui.add

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class ClearFocusOnTap(private val focusManager: FocusManager, private val variant: Int) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        when (variant) {
            // Passing false asks for a non-forced clear, so a focused target may keep focus.
            0 -> focusManager.clearFocus(/* force = */ false)
            else -> focusManager.clearFocus(/* force = */ false)
        }
    }
}
