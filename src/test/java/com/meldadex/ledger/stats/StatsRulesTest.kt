/*
 * Checks StatsViewModel rules without the UI. The first test covers how allocation mode spreads
 * allocated expenses over their days within a chosen range; the second covers how detail rows are
 * sorted. Rows go straight into the repository singleton's DAO with fixed 2025 timestamps from
 * at().
 */
package com.meldadex.ledger.stats

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.navigation.DualArgLambda
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.data.repository.TransactionRepository
import com.meldadex.ledger.ui.stats.CategoryStat
import com.meldadex.ledger.ui.stats.SortField
import com.meldadex.ledger.ui.stats.SortOrder
import com.meldadex.ledger.ui.stats.StatsDetailItem
import com.meldadex.ledger.ui.stats.StatsMode
import com.meldadex.ledger.ui.stats.StatsViewModel
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatsRulesTest {
    @get:Rule
    val fresh = FreshApp

    private val repo get() = TransactionRepository.getInstance(ApplicationProvider.getApplicationContext<Context>())

    /**
     * clear() zeroes every field first, so minutes, seconds and milliseconds are 0 and only the
     * given hour remains.
     */
    private fun at(month: Int, day: Int, hour: Int = 10) = Calendar.getInstance().apply { clear(); set(2025, month, day, hour, 0) }.timeInMillis

    /**
     * An allocated row starts its spread on its own date; an unallocated row gets a start of 0.
     */
    private fun add(type: String, amount: Double, category: String, date: Long, allocated: Boolean = false, days: Int = 0) = runBlocking {
        repo.transactionDao.insert(Transaction(name = "日常", amount = amount, type = type, category = category, note = null,
            date = date, isAllocated = allocated, allocationDays = days, allocationStartDate = if (allocated) date else 0))
    }

    @Test
    fun allocationSpreadsAnExpenseEvenlyOverItsDaysAndCountsOnlyTheDaysInTheRange() {
        add("EXPENSE", 90.0, "旅行", at(Calendar.JANUARY, 31), allocated = true, days = 3) // Jan 31 | Feb 1, Feb 2
        add("EXPENSE", 40.0, "房租", at(Calendar.FEBRUARY, 27), allocated = true, days = 4) // Feb 27, 28 | Mar 1, 2
        add("EXPENSE", 7.0, "交通", at(Calendar.FEBRUARY, 3), allocated = true, days = 0) // no day count: whole
        add("EXPENSE", 15.0, "餐饮", at(Calendar.FEBRUARY, 10))
        add("EXPENSE", 50.0, "购物", at(Calendar.JANUARY, 15))
        add("INCOME", 100.0, "工资", at(Calendar.FEBRUARY, 5))
        val vm = StatsViewModel(repo)
        // The two bounds cover February, from 00:00 on Feb 1 up to one millisecond before Mar 1.
        DualArgLambda(vm, 2).invoke(at(Calendar.FEBRUARY, 1, 0), at(Calendar.MARCH, 1, 0) - 1)
        vm.toggleMode()
        var state = vm.uiStateFlow.value
        // Idles the main looper and re-reads the state up to 300 times, 10 ms apart, until four
        // categories appear, because the state fills in asynchronously.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            state = vm.uiStateFlow.value
            if (state.categoryStats.size == 4) break // 旅行 joins only once the allocation view is loaded
            Thread.sleep(10)
        }
        assertEquals(StatsMode.ALLOCATION, state.mode)
        assertEquals(100.0, state.income, 1e-9)
        // Worked: 90 over 3 days from Jan 31 is 30 a day, and 2 of those days fall in Feb, giving
        // 60. 40 over 4 days from Feb 27 is 10 a day, and 2 days fall in Feb (2025 has 28), giving
        // 20. 交通 with 0 days counts whole at 7, 餐饮 adds 15, and the Jan 15 row is outside.
        assertEquals(60.0 + 20.0 + 7.0 + 15.0, state.expense, 1e-9)
        // Categories come out largest first.
        assertEquals(listOf(CategoryStat("旅行", 60.0), CategoryStat("房租", 20.0), CategoryStat("餐饮", 15.0), CategoryStat("交通", 7.0)),
            state.categoryStats)
        val spread = state.details.filter { it.isAllocated }.sortedBy { it.date }
        // Spread parts are dated at 00:00 of each day, not at the original row's 10:00, and carry
        // negative amounts because they are expenses.
        assertEquals(listOf(at(Calendar.FEBRUARY, 1, 0), at(Calendar.FEBRUARY, 2, 0), at(Calendar.FEBRUARY, 27, 0), at(Calendar.FEBRUARY, 28, 0)),
            spread.map { it.date })
        assertEquals(listOf(-30.0, -30.0, -10.0, -10.0), spread.map { it.amount })
        // Seven rows: four spread parts plus 交通, 餐饮 and the income.
        assertEquals(7, state.details.size)
        assertTrue(state.details.filter { !it.isAllocated }.map { it.amount }.containsAll(listOf(-7.0, -15.0, 100.0)))
    }

    @Test
    fun detailsSortByDateOrAmountAndTheOtherFieldBreaksTies() {
        val vm = StatsViewModel(repo)
        val a = StatsDetailItem(1, "a", -50.0, false)
        val b = StatsDetailItem(2, "b", 20.0, false)
        val c = StatsDetailItem(2, "c", -30.0, false)
        val d = StatsDetailItem(3, "d", 50.0, false)
        val items = listOf(b, d, a, c)
        // The first constructor argument is the date. Worked: DATE DESC puts d (3) first; b and c
        // share date 2, and c goes first because |−30| > 20.
        assertEquals(listOf(d, c, b, a), vm.sortTransactions(items, SortField.DATE, SortOrder.DESC))
        assertEquals(listOf(a, b, c, d), vm.sortTransactions(items, SortField.DATE, SortOrder.ASC))
        assertEquals(listOf(d, a, c, b), vm.sortTransactions(items, SortField.AMOUNT, SortOrder.DESC)) // by size, sign ignored
        // d and a tie at size 50 and fall back to date, so a (1) comes before d (3) in ascending
        // order.
        assertEquals(listOf(b, c, a, d), vm.sortTransactions(items, SortField.AMOUNT, SortOrder.ASC))
    }
}
