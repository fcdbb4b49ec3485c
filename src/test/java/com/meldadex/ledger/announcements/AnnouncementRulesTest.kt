/*
 * Checks AnnouncementManager.filterAnnouncements against its frequency rules and its page and
 * priority ordering, using real SharedPreferences under Robolectric with FreshApp as the rule.
 * Each test builds Announcement values through item, which varies only frequency, priority and the
 * single trigger page. The frequency test depends on its call order: it filters, then calls
 * recordShown on every item, then calls resetSingletons to act as a new session, then overwrites a
 * stored daily date to act as a later day.
 */
package com.meldadex.ledger.announcements

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.data.Announcement
import com.meldadex.ledger.data.AnnouncementManager
import com.meldadex.ledger.resetSingletons
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AnnouncementManager.filterAnnouncements: page, frequency, priority, at most three. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementRulesTest {
    @get:Rule
    val fresh = FreshApp

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val manager get() = AnnouncementManager.getInstance(context)

    /**
     * Uses the id for both of the first two fields, because the assertions compare only msgId. The
     * defaults give an item that shows on home every time at priority 10.
     */
    private fun item(id: String, frequency: String = "every_time", priority: Int = 10, page: String = "home") =
        Announcement(id, id, "", "好", listOf(page), frequency, priority)

    @Test
    fun onceAndDailyStayAwayOnceShownSessionUntilTheNextSession() {
        val all = listOf("once", "daily", "session", "every_time").map { item(it, frequency = it) }
        // Filters each announcement on its own, so the three-item cap and the priority sort cannot
        // hide any item. The ids come back in the order of the frequency list.
        fun passing() = all.filter { manager.filterAnnouncements(listOf(it), "home").isNotEmpty() }.map { it.msgId }
        assertEquals(listOf("once", "daily", "session", "every_time"), passing())
        all.forEach { manager.recordShown(it.msgId, it.frequency) }
        assertEquals(listOf("every_time"), passing())
        // After the singletons are dropped, the session item passes again while the once and daily
        // items stay hidden. So once and daily state is read back from preferences, and session
        // state lives only in memory.
        resetSingletons()
        assertEquals("a new session", listOf("session", "every_time"), passing())
        // The key is shown_daily_ followed by the msgId. A stored date other than today lets the
        // daily item through again, while the once item stays hidden.
        context.getSharedPreferences("announcement_prefs", Context.MODE_PRIVATE).edit()
            .putString("shown_daily_daily", "2000-01-01").commit()
        assertEquals("shown on another day", listOf("daily", "session", "every_time"), passing())
    }

    @Test
    fun highestPriorityFirstAtMostThreeAndOnlyForTheirPages() {
        // Home has items at priorities 5, 30, 20 and 10. It keeps the top three in descending
        // order (30, 20, 10) and drops 5. The priority-99 item never reaches home because its page
        // is profile.
        val list = listOf(item("p5", priority = 5), item("p30", priority = 30), item("other", priority = 99, page = "profile"),
            item("p20", priority = 20), item("p10", priority = 10))
        assertEquals(listOf("p30", "p20", "p10"), manager.filterAnnouncements(list, "home").map { it.msgId })
        assertEquals(listOf("other"), manager.filterAnnouncements(list, "profile").map { it.msgId })
        // No item lists app_start, so the result is empty and nothing falls back from other pages.
        assertEquals(emptyList<Announcement>(), manager.filterAnnouncements(list, "app_start"))
    }
}
