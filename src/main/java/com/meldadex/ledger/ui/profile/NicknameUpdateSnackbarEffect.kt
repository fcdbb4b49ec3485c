/*
 * Confirms a nickname change by snackbar. When the user is logged in with a nonzero id, it first
 * sends the new name to the server on the IO dispatcher. It then reports either success or the
 * server's error message.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.meldadex.ledger.data.ApiResult
import com.meldadex.ledger.data.ApiClient as ApiService
import com.meldadex.ledger.data.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存昵称后，已登录时调用云端更新API，并展示对应Snackbar。
 */
suspend fun NicknameUpdateSnackbarEffect(
    apiService: ApiService,
    newNickname: String,
    snackbarHostState: SnackbarHostState,
    userInfo: State<UserInfo>,
) {
    // A logged-out user or an id of 0 means the change stays local, so no network call is made.
    if (!userInfo.value.isLoggedIn || userInfo.value.userId == 0L)
        snackbarHostState.showSnackbar("昵称修改成功")
    else {
        val updateResult = withContext(Dispatchers.IO) {
            apiService.updateUserInfo(userInfo.value.userId, newNickname)
        }
        when (updateResult) {
            is ApiResult.Success ->
                snackbarHostState.showSnackbar("昵称修改成功")

            is ApiResult.Error ->
                snackbarHostState.showSnackbar("昵称已保存，云端同步失败: ${updateResult.message}")
        }
    }
}
