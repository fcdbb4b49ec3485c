/*
 * Shows a one-time snackbar hint about tapping the pie chart, using a boolean preference flag to
 * tell whether it has been shown.
 */
package com.meldadex.ledger.ui.stats

import androidx.compose.material3.SnackbarHostState
import com.meldadex.ledger.data.OnboardingStore
import kotlinx.coroutines.delay

/** 饼图区域首次点击提示 */
internal suspend fun PieChartTipEffect(
    onboardingManager: OnboardingStore,
    snackbarHostState: SnackbarHostState
) {
    val hasSeenPieTip = onboardingManager.prefs.getBoolean("stats_pie_chart_tip", false)
    if (!hasSeenPieTip) {
        // The flag is saved before the delay, so cancellation during the 800 ms wait means the
        // hint is never shown.
        onboardingManager.prefs.edit().putBoolean("stats_pie_chart_tip", true).apply()
        delay(800)
        snackbarHostState.showSnackbar("💡 点击饼图区域可查看详细金额和占比")
    }
}
