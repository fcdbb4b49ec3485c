/*
 * Shows a logged-out snackbar, suspending until it is dismissed.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.material3.SnackbarHostState

/**
 * 退出登录Snackbar提示。
 */
suspend fun LogoutSnackbarEffect(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("已退出登录")
}
