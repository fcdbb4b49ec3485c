/*
 * Exercises the 统计 tab through MainActivity. It covers totals, the category pie and its tapped
 * share, range presets and a custom date range, allocation versus total mode, the sortable detail
 * panel and the empty state. Each test inserts rows through the repository's DAO, dated relative
 * to today by day() and midnight(). The helpers wait on visible text and read amounts from
 * semantics nodes, and tapPie locates the pie from the 类别占比 title and the first legend row.
 */
package com.meldadex.ledger.stats

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.click
import androidx.test.core.app.ApplicationProvider
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.MainActivity
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.data.repository.TransactionRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class StatsScreenTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(FreshApp).around(compose)

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Gives today at [hour] o'clock, [daysAgo] days back; day(0) is today at noon, and a negative
     * count lands in the future.
     */
    private fun day(daysAgo: Int, hour: Int = 12) = midnight { add(Calendar.DAY_OF_YEAR, -daysAgo); set(Calendar.HOUR_OF_DAY, hour) }

    private fun midnight(change: Calendar.() -> Unit) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0); change()
    }.timeInMillis

    /**
     * A row counts as allocated only when [days] > 0; [start] is where its spread begins.
     */
    private fun add(type: String, amount: Double, category: String, date: Long, days: Int = 0, start: Long = 0) = runBlocking {
        TransactionRepository.getInstance(context).transactionDao.insert(Transaction(name = "日常", amount = amount, type = type,
            category = category, note = null, date = date, isAllocated = days > 0, allocationDays = days, allocationStartDate = start))
    }

    private fun addTwoCategoriesOfEachType() {
        add("EXPENSE", 60.0, "餐饮", day(1))
        add("EXPENSE", 40.0, "交通", day(2))
        add("INCOME", 300.0, "工资", day(3))
        add("INCOME", 100.0, "投资", day(4))
    }

    private fun waitFor(text: String, substring: Boolean = false) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    private fun openStats() {
        compose.onNodeWithText("同意并继续").performClick()
        compose.onNodeWithText("统计").performClick()
    }

    /** 收入合计 / 支出合计 / 净收入 as shown. */
    private fun totals(income: String, expense: String, net: String) {
        // Waiting on the expense figure lets the reload finish. A value may match more than one
        // node, so only the first match is asserted.
        waitFor(expense)
        listOf(income, expense, net).forEach { compose.onAllNodesWithText(it).onFirst().assertExists() }
    }

    /** The detail panel's amounts (signed, two decimals) from top to bottom. */
    private fun detailAmounts(): List<String> =
        compose.onAllNodes(SemanticsMatcher("detail amount") { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text?.matches(Regex("[+-]\\d+\\.\\d\\d")) == true
        }, useUnmergedTree = true).fetchSemanticsNodes().sortedBy { it.boundsInRoot.top }.map { it.config[SemanticsProperties.Text].single().text }

    /** Taps the pie 50 dp from its centre towards (dx, dy); [firstLegend] is the first legend row's amount. */
    private fun tapPie(firstLegend: String, dx: Float, dy: Float) {
        val title = compose.onNodeWithText("类别占比").fetchSemanticsNode().boundsInRoot
        val legend = compose.onNodeWithText(firstLegend).fetchSemanticsNode().boundsInRoot
        val px = compose.density.density
        // The pie box fills the chart row left of the legend; the 340 dp card has 16 dp padding.
        val centre = Offset((title.left + legend.left - 8 * px) / 2, (legend.top + title.top + 308 * px) / 2)
        // (dx, dy) is a direction in steps of 50 dp; a positive dy points downward because screen
        // y grows down.
        compose.onRoot().performTouchInput { click(centre + Offset(dx * 50 * px, dy * 50 * px)) }
    }

    @Test
    fun expensePieWithShareOfTheTappedSliceTotalsAndIncomeSwitch() {
        addTwoCategoriesOfEachType()
        openStats()
        compose.onNodeWithText("近30天").assertExists()
        // Income is 300 + 100 = 400.0, expense is 60 + 40 = 100.0, and net is 300.0.
        totals("400.0", "100.0", "300.0")
        compose.onNodeWithText("60.00").assertExists()
        compose.onNodeWithText("40.00").assertExists()
        tapPie("60.00", 0f, 1f) // below the centre: the first slice, clockwise from 12 o'clock
        waitFor("60.0%")
        // Left of the centre is 9 o'clock, 270° clockwise. The 60% slice covers 0–216°, so this
        // tap lands on the 40% slice.
        tapPie("60.00", -1f, 0f)
        waitFor("40.0%")
        compose.onNodeWithText("60.0%").assertDoesNotExist()

        compose.onNodeWithText("收入").performClick()
        waitFor("300.00")
        compose.onNodeWithText("100.00").assertExists()
        compose.onNodeWithText("60.00").assertDoesNotExist()
        tapPie("300.00", 0f, 1f)
        // In the income pie, 300 of 400 is 75%, and 6 o'clock (180°) lies inside that slice's
        // 0–270°.
        waitFor("75.0%")
    }

    @Test
    fun presetsAndACustomRangeReloadTheFigures() {
        val rows = listOf(day(0) to 1.0, day(20) to 2.0, day(40) to 4.0, day(100) to 8.0)
        rows.forEach { (date, amount) -> add("EXPENSE", amount, "餐饮", date) }
        // Sums the amounts dated in start..end and formats them with one decimal, matching the
        // totals text.
        fun sumIn(start: Long, end: Long = Long.MAX_VALUE) = "%.1f".format(rows.filter { it.first in start..end }.sumOf { it.second })
        openStats()
        // The default 近30天 starts at day(29, 0), so only 1 + 2 = 3.0 counts.
        totals("0.0", "3.0", "-3.0")

        // Custom range: a start day in the month the start calendar opens on, an end day in this month.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val first = Calendar.getInstance().apply { timeInMillis = day(29, 0) }
        // Start is day 1 of that month, or day 2 when 29 days ago is itself the 1st. End is
        // yesterday, or tomorrow when today is the 1st, so that it stays in this month.
        val start = (first.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, if (first.get(Calendar.DAY_OF_MONTH) == 1) 2 else 1) }
        val end = Calendar.getInstance().apply { timeInMillis = day(if (get(Calendar.DAY_OF_MONTH) == 1) -1 else 1, 0) }
        compose.onNodeWithText("近30天").performClick()
        compose.onNodeWithContentDescription("Select Start Date").performClick()
        pickDay(start)
        compose.onNodeWithContentDescription("Select End Date").performClick()
        pickDay(end)
        var label = "${format.format(start.time)} 至 ${format.format(end.time)}"
        waitFor(label)
        // 86_399_000 ms is 23:59:59 after midnight, so the whole end day is included.
        val custom = sumIn(start.timeInMillis, end.timeInMillis + 86_399_000)
        totals("0.0", custom, "-$custom")

        val week = midnight { firstDayOfWeek = Calendar.MONDAY; set(Calendar.DAY_OF_WEEK, Calendar.MONDAY) }
        val month = midnight { set(Calendar.DAY_OF_MONTH, 1) }
        // The quarter starts at month / 3 * 3; for example, May (4) gives April (3), on day 1 at
        // 00:00.
        val quarter = midnight { set(Calendar.DAY_OF_MONTH, 1); set(Calendar.MONTH, get(Calendar.MONTH) / 3 * 3) }
        for ((preset, from) in listOf("本周" to week, "本月" to month, "本季度" to quarter, "近30天" to day(29, 0))) {
            // Tapping the current range label opens the chooser. The preset's last match is its
            // menu entry, and its first match is the new label once chosen.
            compose.onAllNodesWithText(label).onFirst().performClick()
            compose.onAllNodesWithText(preset).onLast().performClick()
            label = preset
            waitFor(sumIn(from))
            compose.onAllNodesWithText(preset).onFirst().assertExists()
            totals("0.0", sumIn(from), "-" + sumIn(from))
        }
    }

    private fun pickDay(day: Calendar) {
        // Finds the day by its full US-English date text on a clickable node, waiting up to 5 s
        // for it to show.
        val label = SimpleDateFormat("MMMM d, yyyy", Locale.US).format(day.time)
        compose.waitUntil(5000) { compose.onAllNodes(hasText(label, substring = true) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(label, substring = true) and hasClickAction()).performClick()
    }

    @Test
    fun allocationModeSpreadsAnExpenseOverItsDaysInsideTheRangeWhileTotalCountsItWhole() {
        // 300 over 30 days from 39 days ago: 20 of those days lie in 近30天.
        add("EXPENSE", 300.0, "房租", day(10), days = 30, start = day(39, 9))
        openStats()
        totals("0.0", "300.0", "-300.0")
        compose.onNodeWithText("分摊").performClick()
        // Worked: 300 / 30 = 10 a day over days 39..10 ago. 近30天 covers days 29..0, so days 29..10
        // fall inside: 20 × 10 = 200. The total mode counts the row, dated day(10), whole at 300.
        totals("0.0", "200.0", "-200.0")
        waitFor("(分摊)", substring = true)
        assertEquals("-10.00", detailAmounts().first())
        compose.onNodeWithText("总计").performClick()
        totals("0.0", "300.0", "-300.0")
    }

    @Test
    fun detailPanelSortsByDateOrAmountAndASecondTapFlipsTheOrder() {
        addTwoCategoriesOfEachType()
        openStats()
        waitFor("-60.00")
        // Drag the panel's handle up so that all four rows show.
        compose.onNodeWithText("明细", useUnmergedTree = true).performTouchInput { swipeUp(centerY, centerY - 400f) }
        // Newest first means 60 (1 day ago), 40, 300, then 100 (4 days ago). The first tap on a
        // field sorts descending, and a second tap flips the order.
        for ((header, order) in listOf(null to "-60.00 -40.00 +300.00 +100.00", // 日期, newest first
                "金额" to "+300.00 +100.00 -60.00 -40.00", "金额" to "-40.00 -60.00 +100.00 +300.00",
                "日期" to "-60.00 -40.00 +300.00 +100.00", "日期" to "+100.00 +300.00 -40.00 -60.00")) {
            header?.let { compose.onNodeWithText(it).performClick() }
            compose.waitForIdle()
            assertEquals(order, detailAmounts().joinToString(" "))
        }
    }

    @Test
    fun noRowsInTheRangeShowsNoData() {
        // A row from 60 days ago lies outside 近30天, so the screen shows 暂无数据 and every total is
        // zero.
        add("EXPENSE", 50.0, "餐饮", day(60))
        openStats()
        compose.waitForIdle()
        compose.onNodeWithText("暂无数据").assertExists()
        totals("0.0", "0.0", "0.0")
        assertEquals(emptyList<String>(), detailAmounts())
    }
}
