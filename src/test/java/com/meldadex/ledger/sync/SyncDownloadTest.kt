package com.meldadex.ledger.sync

import android.content.Context
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.api.StandIn
import com.meldadex.ledger.data.Success
import com.meldadex.ledger.data.SyncManager
import com.meldadex.ledger.data.TransactionSyncData
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.data.repository.TransactionRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SyncManager's download against the stand-in: rows from another install arrive once. */
@RunWith(RobolectricTestRunner::class)
class SyncDownloadTest {
    private val standIn = StandIn(announcements = false)

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(FreshApp).around(standIn)

    /**
     * These are getters rather than stored values, so each singleton is looked up on every use,
     * while the rules are active, not when the test object is built.
     */
    private val sync get() = SyncManager.getInstance(standIn.context)
    private val dao get() = TransactionRepository.getInstance(standIn.context).transactionDao
    private val lastSyncTime get() =
        standIn.context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE).getLong("last_sync_time", 0)

    /**
     * The date is 1_700_000_000_000 + localId, so row 8 has date 1_700_000_000_008, the same date
     * the second test gives its local row.
     */
    private fun cloudRow(localId: Long, category: String, amount: Double = 10.0) =
        TransactionSyncData(localId, amount, "EXPENSE", category, "", "", 1_700_000_000_000 + localId, false, 0, 0)

    @Test
    fun rowsFromAnotherInstallAreInsertedOnceAndLastSyncTimeFollowsTheServer() = runBlocking {
        val user = standIn.logIn()
        standIn.api.uploadTransactions(listOf(cloudRow(101, "餐饮"), cloudRow(102, "交通")), user.userId)
        // This value is in seconds, like the stored last_sync_time it is compared with.
        val before = System.currentTimeMillis() / 1000
        assertTrue(sync.sync(false) is Success)
        assertTrue(lastSyncTime in before..System.currentTimeMillis() / 1000)
        standIn.api.uploadTransactions(listOf(cloudRow(103, "购物")), user.userId)
        assertTrue(sync.sync(false) is Success)
        val rows = dao.getAllTransactionsByUserOnce(user.userId)
        // Exactly three ids means no downloaded row was inserted twice.
        assertEquals(listOf(101L, 102L, 103L), rows.mapNotNull { it.cloudLocalId }.sorted())
        assertEquals(setOf("餐饮", "交通", "购物"), rows.map { it.category }.toSet())
    }

    @Test
    fun downloadSkipsRowsKnownByCloudLocalIdOrByContent() = runBlocking {
        val user = standIn.logIn()
        standIn.api.uploadTransactions(listOf(cloudRow(7, "餐饮"), cloudRow(8, "交通"), cloudRow(9, "购物")), user.userId)
        // Row 7 was downloaded before and edited here; row 8's content was recorded here too.
        dao.insert(Transaction(userId = user.userId, name = "", amount = 99.0, type = "EXPENSE", category = "餐饮", note = null,
            date = 1, isAllocated = false, allocationDays = 0, allocationStartDate = 0, cloudLocalId = 7))
        // This row has no cloudLocalId, but its amount, type, category and date equal those of
        // cloudRow(8, "交通"), so only its content ties it to row 8.
        dao.insert(Transaction(userId = user.userId, name = "", amount = 10.0, type = "EXPENSE", category = "交通", note = null,
            date = 1_700_000_000_008, isAllocated = false, allocationDays = 0, allocationStartDate = 0))
        // Only row 9 is new, so the count is 1. Row 7 keeps its local amount of 99.0.
        assertEquals(Success("下载1条新数据"), sync.download(user.userId))
        assertEquals(listOf("餐饮", "交通", "购物").sorted(), dao.getAllTransactionsByUserOnce(user.userId).map { it.category }.sorted())
    }
}
