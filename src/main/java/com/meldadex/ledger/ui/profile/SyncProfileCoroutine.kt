/*
 * Runs a sync with the in-progress flag raised around it, then reports through the snackbar:
 * success, failure with its message, or a prompt to log in.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.meldadex.ledger.data.ErrorResult
import com.meldadex.ledger.data.NotLoggedIn
import com.meldadex.ledger.data.SyncManager
import com.meldadex.ledger.data.Success

suspend fun syncProfile(
    syncManager: SyncManager,
    snackbarHostState: SnackbarHostState,
    isSyncing: MutableState<Boolean>
) {
    isSyncing.value = true
    val result = syncManager.sync(false)
    // The flag is cleared before the snackbar suspends, so the indicator stops as soon as sync
    // returns; if sync throws, the flag stays set.
    isSyncing.value = false

    when(result) {
        is Success -> snackbarHostState.showSnackbar("同步成功")
        is ErrorResult -> snackbarHostState.showSnackbar("同步失败: ${result.message}")
        is NotLoggedIn -> snackbarHostState.showSnackbar("请先登录")
    }
}
