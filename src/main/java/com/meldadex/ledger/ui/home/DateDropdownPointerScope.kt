/*
 * Wraps the outside-press dismissal loop as a function value that a pointer-input modifier can run
 * with its PointerInputScope.
 */
package com.meldadex.ledger.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope

class DateDropdownPointerScope(
    private val showDateDropdown: MutableState<Boolean>,
    private val dropdownPanelBounds: MutableState<Rect?>,
    private val dateButtonBounds: MutableState<Rect?>,
    private val boxPositionInRoot: MutableState<Offset>
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // A new handler is built on each invocation, but it reads the same four state holders, so
        // it sees their current values.
        scope.awaitPointerEventScope(DateDropdownDismissHandler(showDateDropdown, dropdownPanelBounds, dateButtonBounds, boxPositionInRoot).dismissOnOutsidePress)
    }
}
