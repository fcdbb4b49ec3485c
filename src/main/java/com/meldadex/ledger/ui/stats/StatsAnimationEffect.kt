package com.meldadex.ledger.ui.stats

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Effect that starts the chart animation by moving its target to the end value. */
fun StatsAnimationEffect(
    animationTarget: MutableState<Float>
): suspend CoroutineScope.() -> Unit = {
    animationTarget.value = 1f
}
