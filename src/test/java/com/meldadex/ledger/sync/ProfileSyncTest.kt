/*
 * Checks the profile's 同步数据到云端 action from a logged-out start. While logged out it asks for login
 * and sends nothing; the first sync after login uploads every local row; a later sync sends only
 * rows added since then. The standIn rule sits between FreshApp and the activity in the chain, and
 * the server's rows are read back through standIn.api.
 */
package com.meldadex.ledger.sync

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.MainActivity
import com.meldadex.ledger.api.StandIn
import com.meldadex.ledger.data.ApiResult
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.data.repository.TransactionRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 同步数据到云端 on the profile, started logged out. */
@RunWith(RobolectricTestRunner::class)
class ProfileSyncTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Its block stores two expenses, 餐饮 and 交通, with user id 0.
     */
    private val standIn = StandIn(announcements = false) {
        // Two rows recorded before logging in.
        runBlocking { listOf("餐饮", "交通").forEach { TransactionRepository.getInstance(context).transactionDao.insert(row(0, it)) } }
    }

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(FreshApp).around(standIn).around(compose)

    private fun waitFor(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Casts the result to Success, so a failed download ends the test with a ClassCastException.
     */
    private fun serverRows(userId: Long) =
        runBlocking { (standIn.api.downloadTransactions(userId, 0) as ApiResult.Success).data.transactions }

    private fun syncOnProfile() {
        waitFor("我的")
        compose.onNodeWithText("我的").performClick()
        compose.onNodeWithText("同步数据到云端").performClick()
    }

    @Test
    fun loggedOutAsksForLoginThenTheFirstSyncUploadsEveryRowThenOnlyNewOnes() {
        compose.onNodeWithText("同意并继续").performClick()
        syncOnProfile()
        waitFor("请先登录")
        // Moves the compose clock on 2 s, then logs in through standIn rather than through the UI.
        compose.mainClock.advanceTimeBy(2_000)
        val user = standIn.logIn()
        assertEquals("nothing was sent while logged out", emptyList<Any>(), serverRows(user.userId))

        compose.onNodeWithText("同步数据到云端").performClick()
        waitFor("同步完成")
        val first = serverRows(user.userId)
        assertEquals(setOf("餐饮", "交通"), first.map { it.category }.toSet())
        // Another device removes one row; the next sync must send only the row added since.
        runBlocking { standIn.api.deleteTransaction(user.userId, first[0].localId) }
        compose.onNodeWithText("记账").performClick()
        compose.onNodeWithContentDescription("记一笔").performClick()
        compose.onNodeWithText("金额").performTextInput("30")
        compose.onAllNodesWithText("保存").onFirst().performClick()
        syncOnProfile()
        // Worked: two rows were uploaded and the server deleted one, leaving one. The new 30 entry
        // makes two, whereas re-sending every local row would give three.
        compose.waitUntil(20_000) { serverRows(user.userId).size == 2 }
        waitFor("同步完成")
        // The entry saved from the add screen is expected under 日常.
        assertEquals(setOf(first[1].category, "日常"), serverRows(user.userId).map { it.category }.toSet())
    }
}

/**
 * Builds an unallocated expense for [userId], dated now, with an amount of 12.0 unless one is
 * given; StartSyncTest uses it too.
 */
internal fun row(userId: Long, category: String, amount: Double = 12.0) = Transaction(userId = userId, name = "", amount = amount,
    type = "EXPENSE", category = category, note = null, date = System.currentTimeMillis(), isAllocated = false,
    allocationDays = 0, allocationStartDate = 0)
