/*
 * Computes the expected start and end millis for each preset of Home's date range and checks
 * HomeViewModel against them. RangeRules builds each start by adjusting a Calendar and then
 * zeroing the time of day. It adds one period and subtracts one millisecond to get the inclusive
 * end. The test picks presets through TaskDispatcher built on the view model. After each pick it
 * compares dateRangeInput with the expected bounds and rangeLabelInput with the preset's label.
 */
package com.meldadex.ledger.home

import app.ledger.db.TaskDispatcher
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.data.repository.TransactionRepository
import com.meldadex.ledger.ui.home.HomeViewModel
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bounds each preset of Home's range panel must give: from 00:00:00.000 to 23:59:59.999, local time. */
object RangeRules {
    /**
     * The block runs before the time is zeroed, so any day shift it makes keeps the current time
     * of day until the reset.
     */
    private fun cal(block: Calendar.() -> Unit) = Calendar.getInstance().apply {
        block(); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }
    /**
     * Returns start paired with end, where end is start plus amount units minus 1 ms. For the last
     * 30 days the start is 29 days back at midnight, so 30 whole days end at today's 23:59:59.999.
     */
    private fun from(start: Calendar, unit: Int, amount: Int) =
        start.timeInMillis to (start.clone() as Calendar).apply { add(unit, amount) }.timeInMillis - 1

    fun last30Days() = from(cal { add(Calendar.DAY_OF_YEAR, -29) }, Calendar.DAY_OF_YEAR, 30)
    fun thisMonth() = from(cal { set(Calendar.DAY_OF_MONTH, 1) }, Calendar.MONTH, 1)
    /**
     * Rounding the zero-based month down to a multiple of 3 gives the quarter's first month: May
     * (4) becomes April (3).
     */
    fun thisQuarter() = from(cal { set(Calendar.DAY_OF_MONTH, 1); set(Calendar.MONTH, get(Calendar.MONTH) / 3 * 3) }, Calendar.MONTH, 3)
    fun thisWeek() = from(cal {
        // Counts the days since Monday: Sunday (1) gives (1 - 2 + 7) % 7 = 6 and Wednesday (4)
        // gives 2, so weeks start on Monday in every locale.
        val back = (get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7
        add(Calendar.DAY_OF_YEAR, -back)
    }, Calendar.DAY_OF_YEAR, 7)
}

@RunWith(RobolectricTestRunner::class)
class HomeRangeRulesTest {
    @get:Rule
    val fresh = FreshApp

    @Test
    fun presetsGiveWholeDaysOfTheirPeriod() {
        val viewModel = HomeViewModel(TransactionRepository.getInstance(appContext))
        val presets = TaskDispatcher(viewModel, 6)
        // Before any preset is chosen, the view model already holds the last 30 days.
        assertEquals(RangeRules.last30Days(), viewModel.dateRangeInput.value)
        // Ending on the last-30-days preset checks that it restores the starting range after other
        // presets were chosen.
        for ((select, label, bounds) in listOf(
            Triple(presets::selectThisMonth, "本月", RangeRules.thisMonth()),
            Triple(presets::selectThisQuarter, "本季度", RangeRules.thisQuarter()),
            Triple(presets::selectThisWeek, "本周", RangeRules.thisWeek()),
            Triple(presets::selectLast30Days, "近30天", RangeRules.last30Days()),
        )) {
            select()
            assertEquals(label, bounds, viewModel.dateRangeInput.value)
            assertEquals(label, viewModel.rangeLabelInput.value)
        }
    }
}
