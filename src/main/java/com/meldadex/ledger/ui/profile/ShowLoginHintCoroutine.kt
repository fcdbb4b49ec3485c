/*
 * Suspends until the snackbar asking the user to log in is dismissed.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.material3.SnackbarHostState

internal suspend fun showLoginHint(snackbarHostState : SnackbarHostState) {
    snackbarHostState.showSnackbar("请先登录")
}
