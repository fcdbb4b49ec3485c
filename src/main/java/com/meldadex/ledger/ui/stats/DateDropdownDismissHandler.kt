/*
 * Closes the date dropdown when a press lands outside both the open panel and the date button. It
 * loops for as long as the pointer scope runs. It reads the panel and button bounds, both in root
 * coordinates, and the offset of the watching box from shared MutableState that the layout code
 * keeps filled in.
 */
package com.meldadex.ledger.ui.stats

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

/** 日期下拉面板外部点击关闭逻辑 */
internal suspend fun AwaitPointerEventScope.DateDropdownDismissHandler(
    showDateDropdown: MutableState<Boolean>,
    dropdownPanelBounds: MutableState<Rect?>,
    dateButtonBounds: MutableState<Rect?>,
    boxPositionInRoot: MutableState<Offset>
) {
    while (true) {
        // The Initial pass sees each event before child elements do, and nothing here consumes it.
        // So the panel and the button still get the same press.
        val event = awaitPointerEvent(PointerEventPass.Initial)
        if (showDateDropdown.value && event.type == PointerEventType.Press) {
            val tapPos = event.changes.firstOrNull()?.position ?: continue
            val dropdownRect = dropdownPanelBounds.value
            val buttonRect = dateButtonBounds.value
            // The tap position is local to the box, so adding the box offset puts it in root
            // coordinates to match boundsInRoot. For example, a tap at (10, 20) in a box at (0,
            // 300) becomes (10, 320).
            val screenPos = tapPos + boxPositionInRoot.value
            val isOnDropdown = dropdownRect?.contains(screenPos) == true
            val isOnDateButton = buttonRect?.contains(screenPos) == true
            // A null bounds value counts as a miss, so any press closes the panel until those
            // bounds are recorded.
            if (!isOnDropdown && !isOnDateButton) {
                showDateDropdown.value = false
            }
        }
    }
}
