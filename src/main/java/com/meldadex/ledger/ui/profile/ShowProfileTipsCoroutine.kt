/*
 * Shows each profile onboarding tip at most once, tracked by two preference flags. When both tips
 * are unseen, they play one after another from a single coroutine.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.material3.SnackbarHostState
import com.meldadex.ledger.data.OnboardingStore
import kotlinx.coroutines.delay

suspend fun showProfileTips(
    onboardingManager: OnboardingStore,
    snackbarHostState: SnackbarHostState
) {
    if (!onboardingManager.prefs.getBoolean("profile_home_setting_tip", false)) {
        // The flag is written before the delay, so a coroutine cancelled during the wait still
        // counts the tip as shown.
        onboardingManager.prefs.edit().putBoolean("profile_home_setting_tip", true).apply()
        delay(500)
        snackbarHostState.showSnackbar("💡 试试「首页设置」可以自定义默认打开页面")
        // 如果也需要显示字段配置提示，在同一协程内顺序执行
        if (!onboardingManager.prefs.getBoolean("profile_field_config_tip", false)) {
            onboardingManager.prefs.edit().putBoolean("profile_field_config_tip", true).apply()
            // showSnackbar returns only after the first tip closes, so this pause follows it
            // rather than overlapping it.
            delay(2500)
            snackbarHostState.showSnackbar("💡「首页字段配置」可以自定义账目显示的字段")
        }
    } else if (!onboardingManager.prefs.getBoolean("profile_field_config_tip", false)) {
        onboardingManager.prefs.edit().putBoolean("profile_field_config_tip", true).apply()
        delay(500)
        snackbarHostState.showSnackbar("💡「首页字段配置」可以自定义账目显示的字段")
    }
}
