/*
 * Paints a pie chart as a DrawScope callback: each slice sweeps its share of total, scaled by the
 * animation progress, takes a palette color by index, and drops to 30% alpha while a different
 * slice is selected.
 */
package com.meldadex.ledger.ui.stats

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws the pie slices, dimming every slice except the selected one (-1 means none selected). */
class PieSliceDrawer(
    private val slices: List<CategoryStat>,
    private val total: Double,
    private val colors: List<Color>,
    private val progress: State<Float>,
    private val selectedSlice: MutableIntState
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        var startAngle = -90f
        slices.forEachIndexed { index, slice ->
            val sweepAngle =
                if (total > 0) (slice.amount / total * 360.0).toFloat() else 0f
            val animatedSweep = sweepAngle * progress.value
            if (animatedSweep > 0f) {
                // colors must be non-empty; the modulo reuses the palette, so slice 5 with five
                // colors gets colors[0].
                val baseColor = colors[index % colors.size]
                val color =
                    if (selectedSlice.intValue == -1 || selectedSlice.intValue == index) {
                        baseColor.copy(alpha = 1f)
                    } else {
                        baseColor.copy(alpha = 0.3f)
                    }
                scope.drawArc(
                    color,
                    startAngle,
                    animatedSweep,
                    true
                )
            }
            // Advances by the unanimated sweep, so each slice keeps its final start angle while it
            // grows.
            startAngle += sweepAngle
        }
    }
}
