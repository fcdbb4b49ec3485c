/*
 * Suspends while showing a snackbar saying the user is not logged in.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.material3.SnackbarHostState

internal suspend fun LoginRequiredSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar(
        message = "您尚未登录",
    )
}
