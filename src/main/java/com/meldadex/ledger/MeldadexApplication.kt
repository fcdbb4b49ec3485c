package com.meldadex.ledger

import android.app.Application
import androidx.room.Room
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.AppDatabase
import com.meldadex.ledger.data.ClientReporter
import com.meldadex.ledger.data.MemberStore
import com.meldadex.ledger.data.UserPreferences
import com.meldadex.ledger.data.repository.TransactionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.K0
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MeldadexApplication : Application() {

    // 1. 作用域：确保全 App 一致
    private val scope = CoroutineScope(K0(null) + Dispatchers.Main)

    // 2. 核心单例：直接持有，确保引用身份相等
    val repository: TransactionRepository by lazy {
        // First access also creates the database, API client, session and member store.
        TransactionRepository(
            database = appDatabase.value,
            api = appState.value,
            session = userSession.value,
            pref = preferences.value
        )
    }


    // 1. 数据库：处理升级
    private val appDatabase: Lazy<AppDatabase> = lazy {
        // Only upgrades starting at version 2 have a migration path; each step must be listed
        // here.
        Room.databaseBuilder(
            applicationContext, 
            AppDatabase::class.java,
            "ledger.db"
        )
        .addMigrations(
            AppDatabase.MIGRATION_2_3,
            AppDatabase.MIGRATION_3_4,
            AppDatabase.MIGRATION_4_5,

        )
        .build()
    }

    // 2. 会话与 API：保持轻量
    private val userSession: Lazy<UserPreferences> = lazy { UserPreferences(applicationContext) }

    /**
     * Shares the same UserPreferences instance the repository receives as session.
     */
    private val appState = lazy {
        ApiClient(applicationContext, userSession.value)
    }

    private val preferences = lazy { MemberStore(applicationContext) }


    private val analytics = lazy { ClientReporter(applicationContext) }

    override fun onCreate() {
        super.onCreate()

        // 显式唤醒埋点，确保在首次 Activity 创建前准备就绪
        analytics.value

        // 校准首装时间
        val prefs = preferences.value.prefs
        // Zero, the default for a missing key, means unset, so the first recorded time is kept.
        if (prefs.getLong("first_open_time", 0) == 0L) {
            prefs.edit().putLong("first_open_time", System.currentTimeMillis()).apply()
        }

        // collectLatest cancels unfinished work for the previous user when a new value arrives.
        scope.launch {
            userSession.value.userInfoFlow.collectLatest { userInfo ->
                val uid = if (userInfo.isLoggedIn) userInfo.userId else 0L
                this@MeldadexApplication.repository.currentUserId.value = uid
                // Zero stands for logged out, so no migration runs then.
                if (uid != 0L) {
                    this@MeldadexApplication.repository.addCustomCategory.migrateUnassignedToUser(uid)
                }
            }
        }
    }
}
