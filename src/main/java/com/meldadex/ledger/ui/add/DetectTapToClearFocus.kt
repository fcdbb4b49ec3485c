/*
 * Runs tap detection inside a pointer-input block, so tapping empty space drops keyboard focus.
 */
package com.meldadex.ledger.ui.add

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.DetectTapToClearFocus(focusManager: FocusManager) {
    // The gesture loop suspends until its coroutine is cancelled.
    detectTapGestures(onTap = ClearFocusOnTap(focusManager, 0))
}
