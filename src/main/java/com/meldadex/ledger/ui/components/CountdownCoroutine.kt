/*
 * After one second, lowers a positive countdown by one; zero or below returns at once.
 */
package com.meldadex.ledger.ui.components

/**
 * 倒计时协程
 */
suspend fun countdownCoroutine(countdown: androidx.compose.runtime.MutableIntState) {
    if (countdown.intValue > 0) {
        kotlinx.coroutines.delay(1000)
        countdown.intValue = countdown.intValue - 1
    }
}
