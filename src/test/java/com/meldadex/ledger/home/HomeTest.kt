/*
 * Robolectric tests that drive the Home screen of MainActivity through Compose semantics, with
 * FreshApp wrapped around the compose rule so that its setup runs before the activity launches.
 * Each test stores rows straight into the database with store(), clicks past the consent dialog,
 * and then reads the list and totals with the HomeSupport helpers homeRows, awaitAmounts and
 * textAfter. The tests cover the range presets and the custom end date, search, column sorting,
 * the empty state, navigation to the add and edit screens, and the saved start page. Dates come
 * from day(), so every expectation is relative to the day the test runs.
 */
package com.meldadex.ledger.home

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.MainActivity
import com.meldadex.ledger.data.HomePageConfigStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class HomeTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * RuleChain puts FreshApp outside the compose rule, so FreshApp's before step runs ahead of
     * the MainActivity launch and its after step runs once the activity has closed.
     */
    @get:Rule
    val rules: TestRule = RuleChain.outerRule(FreshApp).around(compose)

    /**
     * Every test clicks this consent button once its rows are stored, and only then checks Home.
     */
    private fun agree() = compose.onNodeWithText("同意并继续").performClick()

    /** Home's only text field. */
    private val searchField get() = compose.onNode(hasSetTextAction())

    /** Opens the range panel and clicks one of its buttons. */
    private fun openRange() = compose.onNodeWithContentDescription("Select Date").performClick()

    private fun preset(label: String) {
        openRange()
        compose.onNode(hasText(label) and hasClickAction() and !hasContentDescription("Select Date")).performClick()
    }

    @Test
    fun listsTheCurrentUsersRowsOfTheRangeWithTotals() {
        store(12.5, "EXPENSE", "", day(0), name = "午饭")
        store(100.0, "INCOME", "工资", day(-3), note = "三月")
        // Forty days back falls outside the range Home starts with, so this row must not be
        // listed.
        store(30.0, "EXPENSE", "交通", day(-40))
        // This row belongs to userId 9, while store() defaults to 0, so it must not be listed.
        store(55.0, "EXPENSE", "餐饮", day(0), userId = 9)
        agree()
        compose.awaitAmounts("-12.50", "100.00")
        assertEquals(listOf(listOf(md(day(0)), "日常", "-12.50"), listOf(md(day(-3)), "工资", "100.00")), compose.homeRows())
        // The totals cover only the two listed rows: income 100.00, expense 12.50 with no sign,
        // and balance 100.00 − 12.50 = 87.50.
        assertEquals(listOf("100.00", "12.50", "87.50"), listOf("收入", "支出", "结余").map { compose.textAfter(it) })
    }

    @Test
    fun emptyStateButtonsOpenTheAddScreenWithTheirType() {
        agree()
        compose.onNodeWithText("暂无账目记录").assertExists()
        compose.onNodeWithText("记收入").performClick()
        compose.saveAmount("8")
        compose.awaitAmounts("8.00")
        // A search that matches nothing empties the list, and awaitAmounts() with no arguments
        // waits for zero rows, which brings back the empty state with its 记支出 button.
        searchField.performTextInput("无此账目")
        compose.awaitAmounts()
        compose.onNodeWithText("记支出").performClick()
        compose.saveAmount("3")
        // Clearing the search shows both saved rows again, so the expense button saved a negative
        // row next to the income.
        searchField.performTextClearance()
        compose.awaitAmounts("-3.00", "8.00")
    }

    @Test
    fun presetsAndCustomRangeChangeListAndTotals() {
        // The amount of each row is its index plus 1, so an amount identifies its offset: 1.00 is
        // today, 2.00 is six days back, 3.00 is 20 days back, 4.00 is 45 days back and 5.00 is 100
        // days back.
        val offsets = listOf(0, -6, -20, -45, -100)
        offsets.forEachIndexed { i, offset -> store(i + 1.0, "INCOME", "工资", day(offset)) }
        agree()
        // Computes the expected list from RangeRules' own bounds, including both ends. For
        // example, bounds that cover offsets 0, −6 and −20 expect 1.00, 2.00 and 3.00, with 收入 at
        // 6.00.
        fun expect(bounds: Pair<Long, Long>) {
            val shown = offsets.indices.filter { day(offsets[it]) in bounds.first..bounds.second }.map { "%.2f".format(it + 1.0) }
            compose.awaitAmounts(*shown.toTypedArray())
            assertEquals("%.2f".format(shown.sumOf { it.toDouble() }), compose.textAfter("收入"))
        }
        // Before any preset is clicked, Home uses the last-30-days range.
        expect(RangeRules.last30Days())
        // The loop ends on 近30天, so the custom range below starts from that preset's start day.
        for ((label, bounds) in listOf("本月" to RangeRules.thisMonth(), "本季度" to RangeRules.thisQuarter(),
                "本周" to RangeRules.thisWeek(), "近30天" to RangeRules.last30Days())) {
            preset(label)
            compose.onNodeWithContentDescription("Select Date").assertTextEqualsLabel(label)
            expect(bounds)
        }
        // Custom: the end day is picked on the calendar and ends at 23:59:59; the start stays.
        val endOffset = if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 1) -1 else 1
        // This row is 30 s before the end day closes, so it falls inside the custom range; the row
        // on the next line is 1 s after midnight, so it falls outside. That leaves −50.00 listed
        // and 支出 at 50.00.
        store(50.0, "EXPENSE", "餐饮", day(endOffset, 23, 59, 30))
        store(70.0, "EXPENSE", "餐饮", day(endOffset + 1, 0, 0, 1))
        openRange()
        compose.onNodeWithContentDescription("Select End Date").performClick()
        // endOffset is yesterday, or tomorrow on the 1st, so the end day always lies in the
        // current month. The calendar's day button carries a US-format date inside a longer text,
        // so it is matched by substring in the unmerged tree.
        val dayLabel = SimpleDateFormat("MMMM d, yyyy", Locale.US).format(Date(day(endOffset)))
        compose.onNode(hasText(dayLabel, substring = true) and hasClickAction(), useUnmergedTree = true).performClick()
        compose.waitForIdle()
        val ymd = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        compose.onNodeWithContentDescription("Select Date")
            .assertTextEqualsLabel("${ymd.format(Date(day(-29)))} 至 ${ymd.format(Date(day(endOffset)))}")
        // The custom range runs from 00:00 of the day 29 days back to 23:59:59 of the end day.
        // With endOffset −1, today's 1.00 drops out; with +1, it stays.
        val inRange = offsets.indices.filter { day(offsets[it]) in day(-29, 0)..day(endOffset, 23, 59, 59) }
        compose.awaitAmounts(*(listOf("-50.00") + inRange.map { "%.2f".format(it + 1.0) }).toTypedArray())
        assertEquals("50.00", compose.textAfter("支出"))
    }

    @Test
    fun searchFiltersByNameOrNote() {
        store(1.0, "EXPENSE", "餐饮", day(0), name = "午饭")
        store(2.0, "EXPENSE", "餐饮", day(-1), note = "午后咖啡")
        store(3.0, "EXPENSE", "交通", day(-2), name = "打车", note = "上班")
        agree()
        compose.awaitAmounts("-1.00", "-2.00", "-3.00")
        // "午" matches the name 午饭 and the note 午后咖啡, so name and note are both searched. 支出 then
        // reads 1 + 2 = 3.00, which shows that the totals follow the filter.
        searchField.performTextInput("午")
        compose.awaitAmounts("-1.00", "-2.00")
        assertEquals("3.00", compose.textAfter("支出"))
        searchField.performTextClearance()
        searchField.performTextInput("上班")
        compose.awaitAmounts("-3.00")
    }

    @Test
    fun columnHeadersChangeTheOrder() {
        store(30.0, "EXPENSE", "交通", day(0))
        store(100.0, "INCOME", "工资", day(-1))
        store(5.0, "EXPENSE", "餐饮", day(-2))
        agree()
        compose.awaitAmounts("-30.00", "100.00", "-5.00")
        // The expected orders compare amounts without their sign: the first click gives 100, 30,
        // 5, and the second click reverses it to 5, 30, 100.
        compose.onNodeWithText("金额").performClick()
        compose.awaitAmounts("100.00", "-30.00", "-5.00")
        compose.onNodeWithText("金额").performClick()
        compose.awaitAmounts("-5.00", "-30.00", "100.00")
        // Sorting by category puts 餐饮 first, then 工资, then 交通.
        compose.onNodeWithText("类别").performClick()
        compose.awaitAmounts("-5.00", "100.00", "-30.00")
        // 日期 brings back the order the list started with, newest first.
        compose.onNodeWithText("日期").performClick()
        compose.awaitAmounts("-30.00", "100.00", "-5.00")
    }

    @Test
    fun rowOpensItsEditScreenAndTheAddButtonTheAddScreen() {
        store(12.5, "EXPENSE", "餐饮", day(0, 0), name = "午饭")
        store(7.0, "EXPENSE", "交通", day(-1))
        agree()
        compose.awaitAmounts("-12.50", "-7.00")
        compose.onNodeWithText("-12.50").performClick()
        // The edit screen fills its amount field from the stored Double, so it shows 12.5 rather
        // than 12.50.
        compose.waitUntil(20_000) { runCatching { compose.onNode(hasSetTextAction() and hasText("12.5")).assertExists() }.isSuccess }
        compose.onNodeWithText("编辑账目").assertExists()
        compose.onNodeWithContentDescription("返回").performClick()
        compose.onNodeWithContentDescription("记一笔").performClick()
        compose.saveAmount("4")
        compose.awaitAmounts("-4.00", "-12.50", "-7.00")
    }

    @Test
    fun savedStartPageRedirectsAndTheBottomBarSwitchesTabs() {
        agree()
        // Start-page code 1 opens the add screen for income (6.00) and code 2 opens it for expense
        // (−2.00). Each recreate() applies the code, and saveAmount then lands back on Home.
        for ((code, amount) in listOf(1 to "6.00", 2 to "-2.00")) {
            // commit() writes synchronously, so the preference is on disk before the activity is
            // recreated.
            prefs("home_page_config").edit().putInt("home_page_type", code).commit()
            HomePageConfigStore.instance = null
            compose.activityRule.scenario.recreate()
            compose.saveAmount(amount.removePrefix("-").removeSuffix(".00"))
        }
        compose.waitUntil(20_000) { compose.homeRows().size == 2 }
        // Both rows are saved within moments of each other, so only the set of amounts is
        // compared, not their order.
        assertEquals(setOf("-2.00", "6.00"), compose.homeRows().map { it.last() }.toSet())
        // Code 0 keeps Home as the start page, so the add screen's 记一笔 title must not appear after
        // the recreate.
        prefs("home_page_config").edit().putInt("home_page_type", 0).commit()
        HomePageConfigStore.instance = null
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        compose.onNodeWithText("拆拆记账").assertExists()
        compose.onNodeWithText("记一笔").assertDoesNotExist()
        compose.onNodeWithText("统计").performClick()
        compose.onNodeWithText("时间范围").assertExists()
        compose.onNodeWithText("我的").performClick()
        compose.onNodeWithText("首页设置").assertExists()
        compose.onNodeWithText("记账").performClick()
        compose.onNodeWithText("拆拆记账").assertExists()
    }

    /**
     * Reads the first Text of the node, which is the Select Date button's label, after the UI is
     * idle.
     */
    private fun androidx.compose.ui.test.SemanticsNodeInteraction.assertTextEqualsLabel(label: String) {
        compose.waitForIdle()
        assertEquals(label, fetchSemanticsNode().config[SemanticsProperties.Text].first().text)
    }
}
