/*
 * Runs one delayed sync for the logged-in user. After waiting a second, it reads the current user
 * snapshot and skips logged-out users and id 0. Otherwise it calls the sync manager with false and
 * logs the outcome under the MainScreen tag.
 */
package com.meldadex.ledger.ui

import android.util.Log
import com.meldadex.ledger.data.ErrorResult
import com.meldadex.ledger.data.NotLoggedIn
import com.meldadex.ledger.data.Success
import com.meldadex.ledger.data.SyncManager
import com.meldadex.ledger.data.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AutoSyncEffect (
    private val userManager: UserPreferences,
    private val syncManager: SyncManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The login check below sees the snapshot taken after this wait.
        delay(1000L)
        val userInfo = userManager.userInfoFlow.value
        // Only logged-in users with a real id are synced.
        if (!userInfo.isLoggedIn || userInfo.userId == 0L) return
        // Results are only logged and nothing is retried. NotLoggedIn is ignored.
        when (val result = syncManager.sync(false)) {
            is Success -> {
                Log.d("MainScreen", "Auto sync completed: ${result.message}")
            }
            is ErrorResult -> {
                Log.e("MainScreen", "Auto sync failed: ${result.message}")
            }
            is NotLoggedIn -> {
            }
        }
    }
}
