/*
 * Robolectric UI tests of the add-transaction screen: saving an expense and an income, adding a
 * custom category, the allocation switch with its per-day preview and one-time tip, and the amount
 * field's filter and validation. Each test agrees to the consent dialog and opens the screen by
 * the 记一笔 button. It then checks the result on screen and in the Room rows for user 0, the recent
 * categories, the sync queue or shared preferences. DrawDialogs sits between FreshApp and the
 * compose rule so that dialogs with text fields can go idle.
 */
package com.meldadex.ledger.add

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ApplicationProvider
import com.meldadex.ledger.DrawDialogs
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.MainActivity
import com.meldadex.ledger.data.AppDatabase
import com.meldadex.ledger.data.RecentCategoriesStore
import com.meldadex.ledger.data.SyncManager
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.day
import com.meldadex.ledger.daysAgo
import com.meldadex.ledger.pickDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the start command's screen
class AddTransactionTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(FreshApp).around(DrawDialogs).around(compose)

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val tip = "💡 分摊功能可将大额支出平均到每天计算，便于分析每日开销"

    /**
     * runBlocking reads the database on the test thread; rows are fetched for userId 0, the user
     * id the income assertion expects on saved rows.
     */
    private fun rows(): List<Transaction> = runBlocking {
        AppDatabase.getInstance(context).transactionDao().getAllTransactionsByUserOnce(0)
    }

    /**
     * A text field's label is part of its merged text, so hasText finds the field;
     * hasSetTextAction keeps a plain text with the same words from matching.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))
    /**
     * The role check keeps other nodes that read 保存 from matching the button.
     */
    private val saveButton = hasText("保存") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    private fun openAddScreen() {
        compose.onNodeWithText("同意并继续").performClick()
        compose.onNodeWithContentDescription("记一笔").performClick()
    }

    /**
     * Waits first for the row count and then for the home list heading 账目明细, so the next step
     * starts on the home screen; each wait fails after 5 s.
     */
    private fun saveAndWaitForHome(count: Int) {
        compose.onNode(saveButton).performClick()
        compose.waitUntil(5_000) { rows().size == count }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("账目明细")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun addAnExpenseAndAnIncome() {
        openAddScreen()
        field("金额").performTextReplacement("30.5")
        compose.onNodeWithText("类别：").performClick()
        compose.onNodeWithText("餐饮").performClick()
        field("备注").performTextReplacement("午饭")
        // Until a day is picked, the date button shows today as yyyy-MM-dd.
        compose.onNodeWithText(day(System.currentTimeMillis())).performClick()
        compose.pickDate(daysAgo(3))
        saveAndWaitForHome(1)
        val expense = rows().single()
        assertEquals(listOf("EXPENSE", "餐饮", "午饭"), listOf(expense.type, expense.category, expense.note))
        // The stored date is local midnight three days back, as daysAgo computes it.
        assertEquals(30.5 to daysAgo(3), expense.amount to expense.date)
        assertEquals(listOf("餐饮"), RecentCategoriesStore.getInstance(context).recentCategoriesFlow.value)
        // The new row is queued for sync by its local id.
        assertTrue(SyncManager.getInstance(context).pendingSyncIds.contains(expense.id))
        // The home list shows the date as MM-dd (substring(5) drops the year and dash) next to the
        // signed amount with two decimals.
        compose.onNode(hasText(day(daysAgo(3)).substring(5)) and hasText("-30.50")).assertExists()

        compose.onNodeWithContentDescription("记一笔").performClick()
        compose.onNodeWithText("类别：餐饮").assertExists() // the last category comes back
        compose.onNodeWithText("收入").performClick()
        field("金额").performTextReplacement("5000")
        compose.onNodeWithText("餐饮").performClick() // the recent chip
        saveAndWaitForHome(2)
        val income = rows().single { it.id != expense.id }
        // The income keeps the recent category chosen by its chip, and a row saved without a name
        // is stored with the name 日常.
        assertEquals(listOf("INCOME", "餐饮", 5000.0, 0L, "日常"), listOf(income.type, income.category, income.amount, income.userId, income.name))
        compose.onNode(hasText(day(System.currentTimeMillis()).substring(5)) and hasText("5000.00")).assertExists()
    }

    @Test
    fun aNewCategoryFromTheDropdownIsStoredAndBlankOrExistingIsRefused() {
        openAddScreen()
        compose.onNodeWithText("类别：").performClick()
        // The entry has to be scrolled into view before it can be clicked.
        compose.onNodeWithText("新增类别").performScrollTo().performClick()
        // Only nodes inside a dialog match, so a 确定 elsewhere on screen is never clicked.
        val confirm = hasText("确定") and hasAnyAncestor(isDialog())
        compose.onNode(confirm).performClick()
        // An empty name and then the name of an existing category each leave the dialog open with
        // its error.
        compose.onNodeWithText("类别名称不能为空").assertExists()
        field("类别名称").performTextReplacement("餐饮")
        compose.onNode(confirm).performClick()
        compose.onNodeWithText("该类别已存在").assertExists()
        field("类别名称").performTextReplacement("宠物")
        compose.onNode(confirm).performClick()
        compose.onNodeWithText("类别：宠物").assertExists()
        // Custom categories are stored comma-joined in category_prefs, the newest last.
        assertTrue(context.getSharedPreferences("category_prefs", 0).getString("custom_categories", "")!!.endsWith(",宠物"))

        // Leaving and reopening the screen shows that the new category is read back from storage.
        compose.onNodeWithContentDescription("返回").performClick()
        compose.onNodeWithContentDescription("记一笔").performClick()
        compose.onNodeWithText("类别：").performClick()
        compose.onNodeWithText("宠物").performScrollTo().assertIsDisplayed()
    }

    @Test
    fun allocationShowsThePerDayPreviewAndTheTipOnlyOnce() {
        openAddScreen()
        field("金额").performTextReplacement("100")
        compose.mainClock.autoAdvance = false // the tip snackbar would time out before it is seen
        compose.onNode(isToggleable()).performClick()
        // With the clock frozen, this advances it just far enough for the snackbar to appear.
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText(tip).assertExists()
        // The tip is marked as seen as soon as it shows.
        assertTrue(context.getSharedPreferences("onboarding_prefs", 0).getBoolean("allocation_tip", false))
        // Past the snackbar's display time, so it has gone.
        compose.mainClock.advanceTimeBy(15_000)
        compose.onNodeWithText(tip).assertDoesNotExist()
        // Switching off and on again must not bring the tip back.
        compose.onNode(isToggleable()).performClick()
        compose.mainClock.advanceTimeBy(500)
        compose.onNode(isToggleable()).performClick()
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText(tip).assertDoesNotExist()
        compose.mainClock.autoAdvance = true

        field("分摊天数").performTextReplacement("4")
        // Both date buttons show today; index 1 is the allocation start date and index 0 the
        // transaction date.
        compose.onAllNodesWithText(day(System.currentTimeMillis()))[1].performClick() // 分摊开始日期
        compose.pickDate(daysAgo(2))
        // 100 spread over 4 days gives 25.00 a day.
        compose.onNodeWithText("每日分摊: 25.00").assertExists()
        compose.onNodeWithText("将从 ${day(daysAgo(2))} 开始，将总额分摊到 4 天。").assertExists()
        saveAndWaitForHome(1)
        val row = rows().single()
        assertEquals(listOf(true, 4, daysAgo(2)), listOf(row.isAllocated, row.allocationDays, row.allocationStartDate))
    }

    @Test
    fun anEmptyOrZeroAmountShowsTheErrorAndStoresNothing() {
        openAddScreen()
        compose.onNode(saveButton).performClick()
        compose.onNodeWithText("请输入有效金额").assertExists()
        field("金额").performTextReplacement("0")
        compose.onNode(saveButton).performClick()
        compose.onNodeWithText("请输入有效金额").assertExists()
        // The text 记一笔 is still there, which shows the failed save did not leave the add screen.
        compose.onNodeWithText("记一笔").assertExists()
        assertTrue(rows().isEmpty())
    }

    @Test
    fun theAmountTakesDigitsAndAtMostOneDot() {
        openAddScreen()
        val amount = field("金额")
        amount.performTextReplacement("12.5")
        // Each of these three inputs is refused by the field's filter, so the field keeps 12.5.
        amount.performTextReplacement("12a")
        amount.performTextReplacement("1.2.3")
        amount.performTextReplacement("-3")
        amount.assert(hasText("12.5"))
        // A lone dot passes the filter but is still refused as an amount on save.
        amount.performTextReplacement(".")
        amount.assert(hasText("."))
        compose.onNode(saveButton).performClick()
        compose.onNodeWithText("请输入有效金额").assertExists()
        // Typing a new amount clears the error.
        amount.performTextReplacement("7")
        compose.onNodeWithText("请输入有效金额").assertDoesNotExist()
        // None of the attempts stored a row.
        assertFalse(rows().any())
    }
}
