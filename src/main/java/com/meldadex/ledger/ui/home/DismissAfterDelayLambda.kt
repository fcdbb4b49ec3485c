/*
 * Waits 180 ms, then calls onDismiss; if the scope is cancelled first, onDismiss is skipped.
 */
package com.meldadex.ledger.ui.home

import kotlinx.coroutines.delay

internal class DismissAfterDelayLambda(private val onDismiss: () -> Unit) {
    suspend operator fun invoke() {
        delay(180L)
        onDismiss()
    }
}
