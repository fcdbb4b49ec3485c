/*
 * Robolectric tests of the app's first start: the consent dialog, the first-open time in
 * member_prefs and the three bottom-bar tabs. Each test starts MainActivity through a compose
 * rule. recreate() then builds a new activity to check what the stored values do on a later start.
 */
package com.meldadex.ledger

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.meldadex.ledger.home.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * FreshApp is outermost, so the singleton reset runs only after the compose rule has closed
     * the activity.
     */
    @get:Rule
    val rules: TestRule = RuleChain.outerRule(FreshApp).around(compose)

    @Test
    fun startShowsMainScreenWithBottomBar() {
        // Read before the consent dialog is answered, so this asserts the time is written at
        // start, whatever the user then chooses.
        val firstOpen = prefs("member_prefs").getLong("first_open_time", 0)
        assertTrue("first_open_time written at start", firstOpen > 0)
        compose.onNodeWithText("同意并继续").performClick()
        listOf("记账", "统计", "我的").forEach { compose.onNodeWithText(it).assertExists() }
        // recreate() starts a new activity in the same process; the assertion after it shows that
        // a later start keeps the existing first_open_time.
        compose.activityRule.scenario.recreate()
        assertEquals("kept on a later start", firstOpen, prefs("member_prefs").getLong("first_open_time", 0))
    }

    @Test
    fun agreeingStoresConsentAndTheDialogStaysAway() {
        compose.onNodeWithText("《隐私政策》").performClick()
        compose.onNodeWithText("← 返回").performClick()
        compose.onNodeWithText("《用户协议》").performClick()
        compose.onNodeWithText("← 返回").performClick()
        compose.onNodeWithText("同意并继续").performClick()
        assertTrue(prefs("privacy_prefs").getBoolean("privacy_agreed", false))
        assertTrue(prefs("privacy_prefs").getLong("agreed_timestamp", 0) > 0)
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        compose.onNodeWithText("同意并继续").assertDoesNotExist()
    }

    @Test
    fun decliningFinishesTheActivity() {
        // Declining must close the app: the activity is expected to be finishing, not only the
        // dialog gone.
        compose.onNodeWithText("暂不使用").performClick()
        compose.waitForIdle()
        assertTrue(compose.activity.isFinishing)
    }
}
