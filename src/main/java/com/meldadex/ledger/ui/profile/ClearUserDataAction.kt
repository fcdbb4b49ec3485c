/*
 * Deletes the user's account on the server, then wipes that user's local data: their transactions,
 * the user preferences file, the in-memory user state and the privacy agreement flags. The server
 * call runs on the IO dispatcher and is awaited before any local step begins.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.runtime.State
import com.meldadex.ledger.data.ApiResult
import com.meldadex.ledger.data.AppDatabase
import com.meldadex.ledger.data.PrivacyStore as PrivacyManager
import com.meldadex.ledger.data.UserInfo
import com.meldadex.ledger.data.UserPreferences as UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.meldadex.ledger.data.ApiClient

suspend fun clearUserData(
    database: AppDatabase,
    userManager: UserManager,
    privacyManager: PrivacyManager,
    userInfo: State<UserInfo>
) {
    val api = ApiClient.apiService
    val userId = userInfo.value.userId
    val result = withContext(Dispatchers.IO) {
        api.deleteAccount(userId)
    }
    // A server error does not stop the local data from being cleared
    if (result is ApiResult.Error) {
        val msg = result.message
    }
    database.transactionDao().deleteAllByUser(userInfo.value.userId)
    // Snapshot taken before the preferences are cleared, so its phone number can still build the
    // nickname key below.
    val localUser = userManager.userInfoState.value
    val prefsFile = userManager.prefs
    prefsFile.edit().clear().apply()
    if (localUser.phone.isNotBlank()) {
        prefsFile.edit().remove("nickname_${localUser.phone}").apply()
    }
    userManager.userInfoState.value = UserInfo()
    // Setting the agreement flag to false and the timestamp to 0 makes the privacy terms count as
    // not yet accepted.
    privacyManager.prefs.edit()
        .putBoolean("privacy_agreed", false)
        .putLong("agreed_timestamp", 0)
        .apply()
}
