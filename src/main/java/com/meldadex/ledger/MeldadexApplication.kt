/*
 * Holds the process-wide services as lazy fields and wires them together at startup. onCreate
 * forces the sync manager, which resolves the repository, session and API client on the way. It
 * then records the first-open time once and follows the session flow, pushing the current user id
 * into the repository and handing unowned transactions to a logged-in user.
 */
package com.meldadex.ledger

import android.app.Application
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.AppDatabase
import com.meldadex.ledger.data.MemberStore
import com.meldadex.ledger.data.SyncManager
import com.meldadex.ledger.data.UserPreferences
import com.meldadex.ledger.data.repository.TransactionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MeldadexApplication : Application() {

    // 1. 作用域：确保全 App 一致
    private val scope = CoroutineScope(SupervisorJob(null) + Dispatchers.Main)

    // 2. 核心单例：直接持有，确保引用身份相等
    val repository: TransactionRepository by lazy {
        // The one repository of the process, shared with the screens through getInstance.
        TransactionRepository.getInstance(this)
    }


    // 1. 数据库：处理升级
    @JvmField val appDatabase: Lazy<AppDatabase> = lazy {
        // Only upgrades starting at version 2 have a migration path (AppDatabase.getInstance lists them).
        AppDatabase.getInstance(applicationContext)
    }

    // 2. 会话与 API：保持轻量
    @JvmField val userSession: Lazy<UserPreferences> = lazy { UserPreferences.getInstance(applicationContext) }

    @JvmField val apiClient = lazy {
        ApiClient.getInstance(applicationContext)
    }

    private val preferences = lazy { MemberStore.getInstance(applicationContext) }


    /**
     * Creating it resolves the repository, session and API client, so forcing this one value
     * starts all four.
     */
    @JvmField val syncManager = lazy { SyncManager.CloudSyncProvider.create(applicationContext, repository, userSession.value, apiClient.value) }

    override fun onCreate() {
        super.onCreate()

        // 显式唤醒埋点，确保在首次 Activity 创建前准备就绪
        syncManager.value

        // 校准首装时间
        val prefs = preferences.value.prefs
        // 0 means never recorded, so only the first launch writes the time.
        if (prefs.getLong("first_open_time", 0) == 0L) {
            prefs.edit().putLong("first_open_time", System.currentTimeMillis()).apply()
        }

        scope.launch {
            userSession.value.userInfoFlow.collectLatest { userInfo ->
                val uid = if (userInfo.isLoggedIn) userInfo.userId else 0L
                // Logged out maps to 0, and collectLatest drops an unfinished run when newer user
                // info arrives.
                this@MeldadexApplication.repository.currentUserId.value = uid
                if (uid != 0L) {
                    this@MeldadexApplication.repository.transactionDao.migrateUnassignedToUser(uid)
                }
            }
        }
    }
}
