/*
 * Checks the Room data layer and the SharedPreferences-backed stores under Robolectric, with
 * FreshApp as the rule. The DAO test inserts rows for two users and verifies range queries, text
 * search, totals, update and delete. The migration test writes a version 2 database file before
 * AppDatabase opens it, so Room has to upgrade that file. Other tests check that userId 0 rows are
 * reassigned when a user is saved, that category input is trimmed and deduplicated, and that each
 * store's values return after resetSingletons drops the in-memory instances.
 */
package com.meldadex.ledger.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.data.repository.TransactionRepository
import com.meldadex.ledger.resetSingletons
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule
    val fresh = FreshApp

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * dao is a getter, so the database is first opened by the first query, not when the test class
     * is built.
     */
    private val dao get() = AppDatabase.getInstance(context).transactionDao()

    private fun tx(userId: Long, name: String, amount: Double, type: String, date: Long, note: String? = null) =
        Transaction(userId = userId, name = name, amount = amount, type = type, category = "餐饮", note = note,
            date = date, isAllocated = false, allocationDays = 0, allocationStartDate = 0L)

    @Test
    fun daoQueriesPerUserDateRangeSearchAndTotals() = runBlocking {
        val lunchId = dao.insert(tx(1, "午饭", 30.0, "EXPENSE", 1_000, "with Tea"))
        dao.insert(tx(1, "工资", 500.0, "INCOME", 2_000))
        dao.insert(tx(1, "晚饭", 20.0, "EXPENSE", 9_000))
        dao.insert(tx(2, "午饭", 99.0, "EXPENSE", 1_500))

        // The range 1 000 to 2 000 includes both ends for user 1 and lists the newest first. The 9
        // 000 dinner and user 2's lunch are left out.
        assertEquals(listOf("工资", "午饭"), dao.getTransactionsByUserAndDateRange(1, 1_000, 2_000).first().map { it.name })
        // This search ignores the user: both lunches match 午 and come back newest first, 1 500
        // then 1 000.
        assertEquals(listOf(1_500L, 1_000L), dao.searchTransactions("午", 0, 5_000).first().map { it.date })
        // The per-user search also matches the note, case-insensitively: tea finds with Tea.
        assertEquals(listOf(lunchId), dao.searchTransactionsByUser(1, "tea", 0, 5_000).first().map { it.id })
        // The total spans all users, 30 + 20 + 99 = 129, and the 500 income is excluded by its
        // type.
        assertEquals(129.0, dao.getTotalAmountByTypeAndDateRange("EXPENSE", 0, 5_000).first()!!, 0.0)

        val lunch = dao.getTransactionById(lunchId).first()!!
        // tx does not set createdAt, so it is copied from the stored row along with the id before
        // the whole rows are compared.
        assertEquals(tx(1, "午饭", 30.0, "EXPENSE", 1_000, "with Tea").copy(id = lunchId, createdAt = lunch.createdAt), lunch)
        dao.update(lunch.copy(amount = 35.5, note = null, cloudLocalId = 7))
        val updated = dao.getAllTransactionsByUserOnce(1).single { it.id == lunchId }
        // A plain update can clear note to null and set cloudLocalId.
        assertEquals(Triple(35.5, null, 7L), Triple(updated.amount, updated.note, updated.cloudLocalId))
        dao.delete(updated)
        assertNull(dao.getTransactionById(lunchId).first())
        dao.deleteAllByUser(1)
        // deleteAllByUser(1) removes only user 1's rows, which leaves user 2's lunch.
        assertEquals(listOf(2L), dao.getAllTransactions().first().map { it.userId })
    }

    @Test
    fun version2DatabaseUpgradesThrough3To5AndKeepsItsRows() = runBlocking {
        // Writes ledger.db with the version 2 schema, which has no userId and no cloudLocalId,
        // before anything opens AppDatabase.
        context.getDatabasePath("ledger.db").apply { parentFile!!.mkdirs() }.let { file ->
            SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
                db.execSQL("CREATE TABLE `transactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, " +
                    "`amount` REAL NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `note` TEXT, `date` INTEGER NOT NULL, " +
                    "`createdAt` INTEGER NOT NULL, `isAllocated` INTEGER NOT NULL, `allocationDays` INTEGER NOT NULL, " +
                    "`allocationStartDate` INTEGER NOT NULL)")
                // Values follow column order: id 5, date 100, createdAt 50, isAllocated 1,
                // allocationDays 30, allocationStartDate 100.
                db.execSQL("INSERT INTO transactions VALUES (5, '房租', 3000.0, 'EXPENSE', '房租', 'May', 100, 50, 1, 30, 100)")
                db.version = 2
            }
        }
        val row = dao.getAllTransactions().first().single()
        // The upgrade gives the old row userId 0 and a null cloudLocalId. Constructor order: id,
        // userId, name, amount, type, category, note, date, createdAt, isAllocated,
        // allocationDays, allocationStartDate, cloudLocalId.
        assertEquals(Transaction(5, 0, "房租", 3000.0, "EXPENSE", "房租", "May", 100, 50, true, 30, 100, null), row)
        // Writing cloudLocalId shows that the column added by the upgrade is usable.
        dao.update(row.copy(cloudLocalId = 42))
        assertEquals(42L, dao.getTransactionById(5).first()!!.cloudLocalId)
    }

    @Test
    fun rowsOfUserZeroMoveToTheUserWhoLogsIn() = runBlocking {
        // The user 0 row should move. User 3's row is a control that must stay put.
        dao.insert(tx(0, "早饭", 8.0, "EXPENSE", 1_000))
        dao.insert(tx(3, "别人的", 1.0, "EXPENSE", 1_000))
        UserPreferences.getInstance(context).saveUserInfo(UserInfo(77, "13800000000", "小明", true, "tok"))
        // The move happens after saveUserInfo returns, so the loop drains the main looper and
        // sleeps until user 77 has rows or 5 s pass.
        val deadline = System.currentTimeMillis() + 5_000
        while (dao.getAllTransactionsByUserOnce(77).isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("早饭"), dao.getAllTransactionsByUserOnce(77).map { it.name })
        assertEquals(listOf("别人的"), dao.getAllTransactionsByUserOnce(3).map { it.name })
        assertEquals(77L, TransactionRepository.getInstance(context).currentUserId.value)
    }

    @Test
    fun repositoryRejectsBlankOrDuplicateCategoriesAndKeepsNewOnes() {
        val repository = TransactionRepository.getInstance(context)
        // Blank input is rejected after trimming. 餐饮 trims to a default category and is rejected
        // as a duplicate. 宠物 is new, so it is accepted.
        assertFalse(repository.addCustomCategory("   "))
        assertFalse(repository.addCustomCategory(" 餐饮 "))
        assertTrue(repository.addCustomCategory(" 宠物 "))
        // recordCategory returns false for a category that is already present.
        assertFalse(repository.recordCategory("宠物"))
        resetSingletons()
        // After the reset, the custom list reloads as the defaults with the new category appended,
        // stored trimmed.
        assertEquals(repository.defaultCategories + "宠物", TransactionRepository.getInstance(context).customCategoriesFlow.value)
    }

    @Test
    fun eachStoreKeepsItsKeysAcrossARestart() {
        UserPreferences.getInstance(context).saveUserInfo(UserInfo(9, "13900000000", "阿九", true, "t9"))
        MemberStore.getInstance(context).saveMembership(4, null, 2)
        PrivacyStore.getInstance(context).setAgreed()
        OnboardingStore.getInstance(context).prefs.edit()
            .putBoolean("profile_home_setting_tip", true).putBoolean("profile_field_config_tip", true).apply()
        // Recording 交通 and then 餐饮 puts the latest first, and the last one recorded becomes
        // lastCategoryState.
        RecentCategoriesStore.getInstance(context).apply { recordCategory("交通"); recordCategory("餐饮") }
        // Stores the enum's integer code, which homePageFlow maps back to ADD_EXPENSE after the
        // reset.
        HomePageConfigStore.getInstance(context).prefs.edit().putInt("home_page_type", HomePageType.ADD_EXPENSE.code).apply()
        HomeFieldConfigStore.getInstance(context).prefs.edit().putBoolean("show_name", true).putBoolean("show_allocation", true).apply()
        // Drops every singleton, so each getInstance below reads its preferences file again.
        resetSingletons()

        assertEquals(UserInfo(9, "13900000000", "阿九", true, "t9"), UserPreferences.getInstance(context).userInfoFlow.value)
        MemberStore.getInstance(context).memberFlow.value.let { assertTrue(it.isMember); assertEquals(4, it.memberType) }
        assertTrue(PrivacyStore.getInstance(context).prefs.getBoolean("privacy_agreed", false))
        // Both profile tip flags set to true make shouldShowStartupTips return false.
        assertFalse(OnboardingStore.getInstance(context).shouldShowStartupTips())
        RecentCategoriesStore.getInstance(context).let {
            assertEquals(listOf("餐饮", "交通"), it.recentCategoriesFlow.value)
            assertEquals("餐饮", it.lastCategoryState.value)
        }
        assertEquals(HomePageType.ADD_EXPENSE, HomePageConfigStore.getInstance(context).homePageFlow.value)
        HomeFieldConfigStore.getInstance(context).let { assertTrue(it.showNameFlow.value && it.showAllocationFlow.value) }
    }
}
