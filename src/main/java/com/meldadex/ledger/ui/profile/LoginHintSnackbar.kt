/*
 * Suspends while showing a fixed login prompt in the given snackbar host.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.material3.SnackbarHostState

suspend fun LoginHintSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("请先登录")
}
