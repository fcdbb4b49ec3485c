/*
 * Closes the date dropdown when a press lands outside both the dropdown panel and the date button.
 * It shifts the press position into root coordinates and compares it against bounds held in shared
 * mutable state.
 */
package com.meldadex.ledger.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

// ── 日期下拉面板点击外部关闭 ──

class DateDropdownDismissHandler(
    private val showDateDropdown: MutableState<Boolean>,
    private val dropdownPanelBounds: MutableState<Rect?>,
    private val dateButtonBounds: MutableState<Rect?>,
    private val boxPositionInRoot: MutableState<Offset>
) {
    /**
     * Loops for as long as the pointer-input coroutine runs; it only ever writes false to the
     * flag, so reopening is left to other code.
     */
    val dismissOnOutsidePress: suspend AwaitPointerEventScope.() -> Unit = {
        while (true) {
            // The Initial pass sees the event before descendant handlers, and nothing is consumed,
            // so children still receive the press.
            val event = awaitPointerEvent(PointerEventPass.Initial)
            if (showDateDropdown.value && event.type == PointerEventType.Press) {
                val pos = event.changes.firstOrNull()?.position
                if (pos != null) {
                    val panelRect = dropdownPanelBounds.value
                    val buttonRect = dateButtonBounds.value
                    val boxRootOffset = boxPositionInRoot.value
                    // pos is relative to the box whose root offset sits in boxPositionInRoot;
                    // adding that offset puts it in root space, e.g. (10,20) in a box at (0,100)
                    // becomes (10,120).
                    val posInRoot = pos + boxRootOffset
                    // A null rectangle counts as not touched, so a press then closes the dropdown.
                    val touchingPanel = panelRect != null && posInRoot in panelRect
                    val touchingButton = buttonRect != null && posInRoot in buttonRect
                    if (!touchingPanel && !touchingButton) {
                        showDateDropdown.value = false
                    }
                }
            }
        }
    }
}
