/*
 * Opens an AwaitPointerEventScope on a PointerInputScope and runs the outside-tap dismiss loop
 * inside it, passing the four shared states through unchanged.
 */
package com.meldadex.ledger.ui.stats

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope

/** 日期下拉面板的 PointerInputScope 扩展，用于检测外部点击 */
internal suspend fun PointerInputScope.DateDropdownPointerScope(
    showDateDropdown: MutableState<Boolean>,
    dropdownPanelBounds: MutableState<Rect?>,
    dateButtonBounds: MutableState<Rect?>,
    boxPositionInRoot: MutableState<Offset>
) {
    // The dismiss loop never returns, so this suspends until the surrounding pointerInput
    // coroutine is cancelled.
    awaitPointerEventScope {
        DateDropdownDismissHandler(showDateDropdown, dropdownPanelBounds, dateButtonBounds, boxPositionInRoot)
    }
}
