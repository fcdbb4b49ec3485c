/*
 * Refreshes stored membership for a logged-in user. When isLoggedIn is true and userId is
 * non-zero, it queries getMemberStatus on the IO dispatcher and writes the type, expiry and
 * archived count to the MemberStore. Nothing is returned to the caller.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.runtime.State
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.ApiResult
import com.meldadex.ledger.data.MemberStore
import com.meldadex.ledger.data.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MemberStatusLoader(
    userInfo: State<UserInfo>,
    apiService: ApiClient,
    memberManager: MemberStore
) {
    if (userInfo.value.isLoggedIn && userInfo.value.userId != 0L) {
        withContext(Dispatchers.IO) {
            val userId = userInfo.value.userId
            val apiClient = apiService
            val result = apiClient.getMemberStatus(userId)
            // Only a Success result is saved; any other result keeps the previously stored
            // membership.
            if (result is ApiResult.Success) {
                val data = result.data
                memberManager.saveMembership(
                    data.memberType,
                    data.expireTime,
                    data.archivedCount
                )
            }
        }
    }
}
