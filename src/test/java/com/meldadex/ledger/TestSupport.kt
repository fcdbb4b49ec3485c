package com.meldadex.ledger

import com.meldadex.ledger.data.AnnouncementManager
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.AppDatabase
import com.meldadex.ledger.data.HomeFieldConfigStore
import com.meldadex.ledger.data.HomePageConfigStore
import com.meldadex.ledger.data.MemberStore
import com.meldadex.ledger.data.OnboardingStore
import com.meldadex.ledger.data.PrivacyStore
import com.meldadex.ledger.data.RecentCategoriesStore
import com.meldadex.ledger.data.SyncManager
import com.meldadex.ledger.data.UserPreferences
import com.meldadex.ledger.data.repository.TransactionRepository
import java.lang.reflect.Modifier
import org.junit.rules.TestRule
import org.junit.runners.model.Statement

/**
 * Robolectric gives each test a new Application and data folder but keeps the classes loaded, so
 * the app's per-process singletons would carry the last test's database and preferences over.
 * The application is created before any rule runs, so they are cleared after each test: use
 * [FreshApp] as the outermost rule.
 */
val FreshApp = TestRule { base, _ ->
    object : Statement() {
        override fun evaluate() = try { base.evaluate() } finally { resetSingletons() }
    }
}

fun resetSingletons() {
    listOf(
        AppDatabase::class.java, TransactionRepository::class.java, UserPreferences::class.java, MemberStore::class.java,
        PrivacyStore::class.java, OnboardingStore::class.java, RecentCategoriesStore::class.java,
        HomePageConfigStore::class.java, HomeFieldConfigStore::class.java, ApiClient::class.java,
        SyncManager::class.java, AnnouncementManager::class.java
    ).forEach { type ->
        type.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) && it.type == type }
            .forEach { it.isAccessible = true; it.set(null, null) }
    }
}
