/*
 * Routes taps on a pointer-input scope to PieSliceTapHandler, along with the pie size, slice angle
 * ranges and selection state.
 */
package com.meldadex.ledger.ui.stats

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputScope

/** 统计页饼图点击检测 */
class PieChartTapGestureHandler(
    private val pieSizePx: Float,
    private val angleRanges: List<Pair<Float, Float>>,
    private val selectedCategoryIndex: MutableIntState
) {
    /**
     * Suspends while detectTapGestures listens; each tap builds a fresh PieSliceTapHandler and
     * gives it the tap's x and y in pixels.
     */
    suspend fun detect(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = { PieSliceTapHandler(pieSizePx, angleRanges, selectedCategoryIndex)(it.x, it.y) }
        )
    }
}
