/*
 * Clears the account's stored data off the main thread, then closes the delete dialog, shows a
 * snackbar and navigates back, strictly in that order.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.meldadex.ledger.data.AppDatabase
import com.meldadex.ledger.data.UserInfo
import com.meldadex.ledger.data.UserPreferences
import com.meldadex.ledger.data.PrivacyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeleteAccountCoroutine(
    snackbarHostState: SnackbarHostState,
    onNavigateBack: () -> Unit,
    database: AppDatabase,
    userManager: UserPreferences,
    privacyManager: PrivacyStore,
    userInfo: State<UserInfo>,
    showDeleteAccountDialog: MutableState<Boolean>
) {
    // withContext suspends until clearUserData returns, so the UI steps below run only after
    // clearing finishes, and none of them run if it throws.
    withContext(Dispatchers.IO) {
        clearUserData(
            database,
            userManager,
            privacyManager,
            userInfo
        )
    }
    showDeleteAccountDialog.value = false
    // showSnackbar suspends until the snackbar is dismissed or times out, so navigation waits for
    // it.
    snackbarHostState.showSnackbar("账号已注销")
    onNavigateBack()
}
