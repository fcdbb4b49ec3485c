/*
 * Drives the edit screen of MainActivity through Compose, inserting rows straight into the DAO and
 * reading them back through the repository to check what a save or delete wrote. Each test accepts
 * the consent dialog, opens a row from Home by its formatted amount, and waits for the loading
 * text to go before it touches any field. Saves are checked against SyncManager. An edited row's
 * id joins pendingSyncIds, and a deleted row leaves that set and joins pendingDeleteIds; both sets
 * are persisted in sync_prefs as comma-joined strings. The qualifier fixes one screen size for all
 * three tests.
 */
package com.meldadex.ledger.edit

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.MainActivity
import com.meldadex.ledger.data.SyncManager
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.data.repository.TransactionRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class EditTransactionTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(FreshApp).around(compose)

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val repo get() = TransactionRepository.getInstance(context)
    private val sync get() = SyncManager.getInstance(context)

    /**
     * Inserts an expense named 日常 with the note 午饭 and returns its new id. A non-null cloudLocalId
     * is what gets queued when the row is deleted.
     */
    private fun addRow(amount: Double, category: String, date: Long, cloudLocalId: Long? = null) = runBlocking {
        repo.transactionDao.insert(Transaction(name = "日常", amount = amount, type = "EXPENSE", category = category, note = "午饭",
            date = date, isAllocated = false, allocationDays = 0, allocationStartDate = 0, cloudLocalId = cloudLocalId))
    }

    private fun row(id: Long) = runBlocking { repo.getTransactionById(id).first() }

    /**
     * Waits up to 5 s for the text to appear, or, with present false, to disappear.
     */
    private fun waitFor(text: String, present: Boolean = true) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present }

    /** Agrees to the consent dialog and opens the Home row showing [amount]. */
    private fun openFromHome(amount: String) {
        compose.onNodeWithText("同意并继续").performClick()
        openRow(amount)
    }

    /** Taps the Home row showing [amount] (the totals may show the same figure). */
    private fun openRow(amount: String) {
        waitFor(amount)
        compose.onNode(hasText(amount) and hasClickAction()).performClick()
        waitFor("编辑账目")
        waitFor("正在加载账目...", present = false)
    }

    /**
     * 保存 can match more than one node, so the last match is the one clicked.
     */
    private fun save() = compose.onAllNodesWithText("保存").onLast().performClick()

    /**
     * Sets noon on the chosen day, so adding or subtracting a day never lands on a neighbouring
     * date.
     */
    private fun daysAgo(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days); set(Calendar.HOUR_OF_DAY, 12) }

    @Test
    fun editingARowSavesItsNewValuesMarksItForSyncAndHomeShowsThem() {
        val old = daysAgo(5)
        val id = addRow(12.5, "餐饮", old.timeInMillis)
        // A day in the month the picker opens on, still inside Home's 近30天.
        val picked = (old.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
        // If one day forward crosses into the next month, the date steps back two days instead:
        // the 31st of a month gives the 30th, not the 1st of the next month.
        if (picked.get(Calendar.MONTH) != old.get(Calendar.MONTH)) picked.add(Calendar.DAY_OF_YEAR, -2)
        // Presets allocation_tip to true in onboarding_prefs before the activity starts.
        context.getSharedPreferences("onboarding_prefs", Context.MODE_PRIVATE).edit().putBoolean("allocation_tip", true).commit()
        // Home shows expenses negated with two decimals, so 12.5 appears as -12.50.
        openFromHome("-12.50")
        // The amount field holds the raw 12.5, not the formatted Home value.
        compose.onNodeWithText("12.5").assertExists()
        compose.onNodeWithText("午饭").assertExists()

        compose.onNodeWithText("金额 *").performTextReplacement("30")
        compose.onNodeWithText("类别：餐饮").performClick()
        compose.onNodeWithText("交通").performClick()
        compose.onNodeWithText("备注").performTextReplacement("打车")
        // The date field shows the row's date as yyyy-MM-dd, and clicking it opens the picker.
        compose.onNodeWithText(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(old.time)).performClick()
        // Picker days are matched by a substring in MMMM d, yyyy form under Locale.US, together
        // with a click action.
        compose.onNode(hasText(SimpleDateFormat("MMMM d, yyyy", Locale.US).format(picked.time), substring = true) and hasClickAction()).performClick()
        compose.onNodeWithText("确定").performClick()
        // Switches allocation on through the single toggleable node, scrolling first because the
        // switch sits low in the form.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("分摊天数 *").performScrollTo().performTextInput("3")
        save()
        waitFor("编辑账目", present = false)

        val saved = row(id)!!
        assertEquals(30.0, saved.amount, 0.0)
        assertEquals("交通", saved.category)
        assertEquals("打车", saved.note)
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(picked.time),
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(saved.date))
        assertTrue(saved.isAllocated)
        assertEquals(3, saved.allocationDays)
        assertTrue(saved.allocationStartDate > 0)
        // The edited row is queued for upload both in memory and in sync_prefs, stored as its
        // plain id.
        assertTrue(id in sync.pendingSyncIds)
        assertEquals("$id", context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE).getString("pending_sync_ids", null))
        waitFor("-30.00")
        compose.onNodeWithText("交通").assertExists()
        // Home lists the new category and shows the picked date as MM-dd.
        compose.onNodeWithText(SimpleDateFormat("MM-dd", Locale.getDefault()).format(picked.time)).assertExists()

        // The type: an income keeps no allocation.
        openRow("-30.00")
        // Switching the type to income clears allocation on save even though it was on, and Home
        // then shows the amount unsigned as 30.00.
        compose.onNodeWithText("支出").performClick()
        compose.onNodeWithText("收入").performClick()
        save()
        waitFor("编辑账目", present = false)
        assertEquals("INCOME", row(id)!!.type)
        assertFalse(row(id)!!.isAllocated)
        waitFor("30.00")
        compose.onNodeWithText("-30.00").assertDoesNotExist()
    }

    @Test
    fun deletingAsksFirstThenRemovesTheRowAndQueuesItsCloudDelete() {
        val now = System.currentTimeMillis()
        val synced = addRow(8.0, "交通", now, cloudLocalId = 777L)
        val local = addRow(20.0, "购物", now)
        // Both rows start queued for upload, so each delete must also take its row out of
        // pendingSyncIds.
        sync.pendingSyncIds.addAll(listOf(synced, local))
        openFromHome("-8.00")

        compose.onNodeWithContentDescription("删除").performClick()
        // The first tap only asks. Cancelling keeps the editor open and leaves the row unchanged.
        compose.onNodeWithText("确定要删除这条账目吗？", substring = true).assertExists()
        compose.onNodeWithText("取消").performClick()
        compose.onNodeWithText("编辑账目").assertExists()
        assertEquals(8.0, row(synced)!!.amount, 0.0)

        compose.onNodeWithContentDescription("删除").performClick()
        compose.onNodeWithText("删除").performClick()
        waitFor("编辑账目", present = false)
        assertNull(row(synced))
        // The synced row queues its cloudLocalId, 777, rather than its local id, and leaves the
        // upload queue.
        assertEquals(setOf(777L), sync.pendingDeleteIds)
        assertEquals(setOf(local), sync.pendingSyncIds)
        compose.onNodeWithText("-8.00").assertDoesNotExist()

        // Without a cloud id the row's own id is queued.
        openRow("-20.00")
        compose.onNodeWithContentDescription("删除").performClick()
        compose.onNodeWithText("删除").performClick()
        waitFor("编辑账目", present = false)
        assertNull(row(local))
        assertEquals(setOf(777L, local), sync.pendingDeleteIds)
        assertTrue(sync.pendingSyncIds.isEmpty())
        // The persisted delete queue is comma-joined in the order the deletes happened.
        assertEquals("777,$local", context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE).getString("pending_delete_ids", null))
        // With both rows gone, Home shows its empty-list text.
        waitFor("暂无账目记录")
    }

    @Test
    fun savingWithoutAnAmountShowsTheErrorAndChangesNothing() {
        val id = addRow(12.5, "餐饮", System.currentTimeMillis())
        val before = row(id)
        openFromHome("-12.50")
        // With the amount cleared, saving fails validation: the error shows, the editor stays
        // open, and neither the row nor the upload queue changes.
        compose.onNodeWithText("金额 *").performTextClearance()
        save()
        compose.onNodeWithText("请输入有效金额").assertExists()
        compose.onNodeWithText("编辑账目").assertExists()
        assertEquals(before, row(id))
        assertFalse(id in sync.pendingSyncIds)
    }
}
