/*
 * Starts logged in, with one local 餐饮 row and one 红包 row already on the server under local id 500.
 * It checks the sync that runs at start and how queued local deletes reach the server. The standIn
 * block logs in and seeds both sides. The getters below re-read the local rows, the server's
 * categories and the pending delete ids on each access.
 */
package com.meldadex.ledger.sync

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.MainActivity
import com.meldadex.ledger.api.StandIn
import com.meldadex.ledger.data.ApiResult
import com.meldadex.ledger.data.TransactionSyncData
import com.meldadex.ledger.data.UserPreferences
import com.meldadex.ledger.data.repository.TransactionRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Started logged in, with one row here and one uploaded by another install. */
@RunWith(RobolectricTestRunner::class)
class StartSyncTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    private val standIn = StandIn(announcements = false) {
        val user = logIn()
        runBlocking {
            TransactionRepository.getInstance(context).transactionDao.insert(row(user.userId, "餐饮"))
            api.uploadTransactions(listOf(TransactionSyncData(500, 66.0, "INCOME", "红包", "", "", 1_700_000_000_000, false, 0, 0)), user.userId)
        }
    }

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(FreshApp).around(standIn).around(compose)

    /**
     * Read from the user currently stored in UserPreferences.
     */
    private val userId get() = UserPreferences.getInstance(standIn.context).userInfoFlow.value.userId
    private val localRows get() = runBlocking { TransactionRepository.getInstance(standIn.context).transactionDao.getAllTransactionsByUserOnce(userId) }
    private val serverCategories get() =
        runBlocking { (standIn.api.downloadTransactions(userId, 0) as ApiResult.Success).data.transactions.map { it.category } }
    private val pendingDeletes get() =
        standIn.context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE).getString("pending_delete_ids", "")

    private fun waitFor(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Two local rows means the server's 红包 row has been downloaded next to the local 餐饮 row.
     */
    private fun waitForStartSync() = compose.waitUntil(20_000) { localRows.size == 2 }

    @Test
    fun aLoggedInUserIsSyncedOnceAtStart() {
        waitForStartSync()
        // The local 餐饮 row has been uploaded after the server's own row.
        assertEquals(listOf("红包", "餐饮"), serverCategories)
        compose.mainClock.advanceTimeBy(5_000)
        // The downloaded row keeps the server's local id 500 as cloudLocalId, while the uploaded
        // local row has none.
        assertEquals(mapOf("餐饮" to null, "红包" to 500L), localRows.associate { it.category to it.cloudLocalId })
    }

    @Test
    fun aLocalDeleteReachesTheServerAtTheNextSyncAndAFailedOneStaysQueued() {
        waitForStartSync()
        val id = localRows.first { it.category == "餐饮" }.id
        compose.onNodeWithText("同意并继续").performClick()
        compose.onNodeWithText("餐饮").performClick()
        compose.onNodeWithContentDescription("删除").performClick()
        // After the icon with the description 删除, this tap hits the node whose text is 删除.
        compose.onNodeWithText("删除").performClick()
        compose.waitUntil(20_000) { localRows.size == 1 }

        // Points the API at standIn's deadUrl. The sync then fails, the deleted row's id stays in
        // pending_delete_ids, and the server keeps both rows.
        standIn.point(standIn.deadUrl())
        waitFor("我的") // the edit screen goes back to Home after the delete
        compose.onNodeWithText("我的").performClick()
        compose.onNodeWithText("同步数据到云端").performClick()
        waitFor("同步失败，请稍后重试")
        assertEquals("$id", pendingDeletes)
        standIn.point(standIn.server.baseUrl())
        assertEquals(listOf("红包", "餐饮"), serverCategories)

        // With the server URL restored, the next sync sends the queued delete, so the server keeps
        // only 红包 and the queued id is cleared.
        compose.onNodeWithText("同步数据到云端").performClick()
        compose.waitUntil(20_000) { serverCategories == listOf("红包") }
        waitFor("同步完成")
        assertEquals("", pendingDeletes)
    }
}
