/*
 * Detects vertical drags for a resizable height. A drag start calls onTouch, each drag step goes
 * to SliderDragHandler with the height states and change callback, and drag end and cancel do
 * nothing.
 */
package com.meldadex.ledger.ui.stats

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.handleVerticalDrag(
  onTouch: () -> Unit,
  currentTargetHeight: State<Float>,
  currentMinHeight: State<Float>,
  currentMaxHeight: State<Float>,
  currentOnHeightChange: State<(Float) -> Unit>
) {
  detectVerticalDragGestures(
    onDragStart = { onTouch() },
    onDragEnd = {},
    onDragCancel = {},
    onVerticalDrag = SliderDragHandler(
      currentTargetHeight,
      currentMinHeight,
      currentMaxHeight,
      currentOnHeightChange
    )
  )
}
