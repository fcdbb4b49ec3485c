/*
 * Reports a login result by snackbar. After a success it waits 500 ms and sets the shared
 * isSyncing flag around one sync call, then reports how the sync ended.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.meldadex.ledger.data.ErrorResult
import com.meldadex.ledger.data.NotLoggedIn
import com.meldadex.ledger.data.Success
import com.meldadex.ledger.data.SyncManager
import kotlinx.coroutines.delay

/**
 * 根据登录结果展示Snackbar；登录成功后延迟 500ms → 触发同步 → 展示同步结果。
 */
suspend fun LoginSyncSnackbarEffect(
    success: Boolean,
    snackbarHostState: SnackbarHostState,
    syncManager: SyncManager,
    isSyncing: MutableState<Boolean>,
) {
    // A failed login shows only its snackbar and never starts a sync.
    if (!success) {
        snackbarHostState.showSnackbar("登录失败")
        return
    }

    // 提示"登录成功"
    snackbarHostState.showSnackbar("登录成功")

    // 延迟 500ms
    delay(500)

    // 触发同步
    isSyncing.value = true
    // The sync starts only after the success snackbar is dismissed, because showSnackbar suspends
    // until then.
    val result = syncManager.sync(false)
    isSyncing.value = false

    // A NotLoggedIn result shows nothing, so the function ends silently.
    when (result) {
        is Success -> snackbarHostState.showSnackbar("数据同步完成")
        is ErrorResult -> snackbarHostState.showSnackbar("同步失败: ${result.message}")
        is NotLoggedIn -> { /* 无提示 */ }
    }
}
