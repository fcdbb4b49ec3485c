/*
 * Drives MainActivity through Compose under Robolectric against the StubServer that StandIn
 * starts, and checks when fetched announcements appear as dialogs. The rule chain applies FreshApp
 * first, then points the API base at the local server, then launches the activity, so the first
 * fetch already goes to that server. Assertions read only visible text and the announcement_prefs
 * file, where last_fetch_time and shown_once_ids hold the fetch time and the ids already shown
 * once. settle combines a real sleep, for network threads, with the test clock, for delays,
 * because neither alone lets both finish.
 */
package com.meldadex.ledger.announcements

import android.content.Context
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.MainActivity
import com.meldadex.ledger.api.StandIn
import com.meldadex.ledger.data.Announcement
import com.meldadex.ledger.data.AnnouncementManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Announcements from the stand-in (stubs/announcements.json): two for app_start, one for home. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementsTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    private val standIn = StandIn()

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(FreshApp).around(standIn).around(compose)

    /**
     * The file is read through StandIn's application context, so it is the same file the app
     * writes.
     */
    private val prefs get() = standIn.context.getSharedPreferences("announcement_prefs", Context.MODE_PRIVATE)

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Polls the semantics tree for up to 20 000 ms of real time, because the server answers on
     * real threads.
     */
    private fun waitFor(text: String) = compose.waitUntil(20_000) { shown(text) }

    private fun dialogs() = compose.onAllNodes(isDialog()).fetchSemanticsNodes().size

    /** Lets pending fetches (real threads) and delays (test clock) finish. */
    private fun settle() {
        Thread.sleep(1_000)
        compose.mainClock.advanceTimeBy(2_000)
        compose.waitForIdle()
    }

    @Test
    fun afterConsentAppStartOnesShowInPriorityOrderAndOnTheNextStartOnlyTheEveryTimeOne() {
        settle()
        // A value of 0, the default, shows that no fetch time was stored before the consent click.
        assertEquals("nothing fetched or shown before consent", 0L, prefs.getLong("last_fetch_time", 0))
        assertFalse(shown("统计上新") || shown("欢迎使用"))
        compose.onNodeWithText("同意并继续").performClick()
        // The two app_start items show one at a time. The sync dialog appears only after the
        // welcome dialog's button is clicked.
        waitFor("欢迎使用")
        assertFalse(shown("云同步"))
        compose.onNodeWithText("开始记账").performClick()
        waitFor("云同步")
        assertFalse(shown("欢迎使用"))
        compose.onNodeWithText("知道了").performClick()
        compose.waitForIdle()
        assertFalse(shown("云同步"))
        // Only the once-frequency item is stored in shown_once_ids. The other app_start item is
        // not recorded there.
        assertEquals(setOf("welcome-2026"), prefs.getStringSet("shown_once_ids", null))

        // Recreating the activity runs the app-start pass again. The once item stays away and the
        // sync item returns.
        compose.activityRule.scenario.recreate()
        waitFor("云同步")
        assertFalse(shown("欢迎使用"))
    }

    @Test
    fun homeShowsItsOwnAnnouncementAndAPageOutsideTriggerPagesNone() {
        compose.onNodeWithText("同意并继续").performClick()
        // Dismisses three dialogs in the order their buttons appear. Then it opens 我的, a page
        // outside every item's trigger pages, so no dialog should remain after settling.
        listOf("去看看", "开始记账", "知道了").forEach { waitFor(it); compose.onNodeWithText(it).performClick() }
        compose.onNodeWithText("我的").performClick()
        settle()
        assertEquals(0, dialogs())
    }

    @Test
    fun serverDownShowsNothingAndAFreshCacheIsUsedWithoutARequest() {
        // Pointing at a refused port before consent makes the first fetch fail. The main screen
        // must still come up with no dialog.
        standIn.point(standIn.deadUrl())
        compose.onNodeWithText("同意并继续").performClick()
        settle()
        assertEquals(0, dialogs())
        compose.onNodeWithText("记账").assertExists()

        standIn.point(standIn.server.baseUrl())
        // Stores a cached list and recreates the activity. The cached item shows and the server's
        // welcome item does not, so no request was made while the cache counted as fresh.
        AnnouncementManager.getInstance(standIn.context)
            .cacheAnnouncements(listOf(Announcement("cached", "缓存公告", "来自缓存", "好的", listOf("app_start"), "every_time")))
        compose.activityRule.scenario.recreate()
        waitFor("缓存公告")
        assertFalse(shown("欢迎使用"))
        compose.onNodeWithText("好的").performClick()
        // Older than 4 hours: fetched again.
        prefs.edit().putLong("last_fetch_time", System.currentTimeMillis() - 5 * 3_600_000L).commit()
        compose.activityRule.scenario.recreate()
        // The stale timestamp forces a fetch from the server. The welcome item shows because it
        // was never recorded as shown in this test.
        waitFor("欢迎使用")
    }
}
