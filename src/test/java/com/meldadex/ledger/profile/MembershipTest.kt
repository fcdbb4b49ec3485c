/*
 * Robolectric tests of the membership card and plan page against a StubServer, whose base URL is
 * passed to ApiClient through a system property. @Before also fixes ANDROID_ID and backdates
 * first_open_time by 8 days so that the member card is shown. Buying opens a payment WebView,
 * found by walking the window's view tree, and the tests read its URL and look up the matching
 * order on the server. Membership state is read from MemberStore's memberFlow. mainThreadCheck
 * reports every thread as main for the length of each test.
 */
package com.meldadex.ledger.profile

import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.MainActivity
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.MemberStore
import com.meldadex.ledger.data.UserInfo
import com.meldadex.ledger.data.UserPreferences
import ledgerstub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h800dp")
class MembershipTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * On Android the app's coroutines resume on the main thread after a request; the compose test's
     * unconfined dispatcher resumes them on the network thread instead, where the navigation that
     * follows (to the payment page, back after payment) fails androidx.lifecycle's main-thread
     * check. This lets that check pass on the test's threads (Room checks the Looper, not this).
     */
    private val mainThreadCheck = object : TestWatcher() {
        // Set when each test starts; disk and main-thread posting still go to DefaultTaskExecutor,
        // and only the thread check is overridden.
        override fun starting(description: Description) = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            private val default = DefaultTaskExecutor()
            override fun executeOnDiskIO(runnable: Runnable) = default.executeOnDiskIO(runnable)
            override fun postToMainThread(runnable: Runnable) = default.postToMainThread(runnable)
            override fun isMainThread() = true
        })
        // Clears the delegate so the next test class starts with the default executor.
        override fun finished(description: Description) = ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /**
     * mainThreadCheck sits inside FreshApp and outside compose, so the override is active from the
     * activity's launch until after it closes.
     */
    @get:Rule
    val rules: TestRule = RuleChain.outerRule(FreshApp).around(mainThreadCheck).around(compose)

    private lateinit var server: StubServer
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val member get() = MemberStore.getInstance(context).memberFlow.value

    @Before
    fun startServer() {
        server = StubServer.start(0)
        // @Before runs inside the rules, after MainActivity has launched, but before any test step
        // makes a request.
        System.setProperty(ApiClient.BASE_PROPERTY, server.baseUrl())
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-42")
        // The member card shows to non-members 7 days after the first start (the app's own rule).
        MemberStore.getInstance(context).prefs.edit().putLong("first_open_time", System.currentTimeMillis() - 8 * 86_400_000L).apply()
    }

    @After
    fun stopServer() {
        // Clearing the property stops a later test from reaching a stopped server.
        server.stop()
        System.clearProperty(ApiClient.BASE_PROPERTY)
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Agrees to the consent and opens 我的, logged in with a token from the stand-in if [loggedIn]. */
    private fun openProfile(loggedIn: Boolean = true) {
        // Fetches a user from the StubServer and saves it as logged in with its token before the
        // consent click, so the profile opens already logged in.
        if (loggedIn) {
            val user = serverLogin(context, server, "13900001111")
            UserPreferences.getInstance(context).saveUserInfo(UserInfo(user.userId, user.phone, user.nickname, true, user.token))
        }
        compose.onNodeWithText("同意并继续").performClick()
        compose.onNodeWithText("我的").performClick()
        waitForText("推荐给好友")
    }

    private fun openMembership() {
        openProfile()
        compose.onNodeWithText("解锁云端无限存储").performClick()
        waitForText("选择套餐")
    }

    /** Presses 立即开通 and waits for the payment page's WebView; returns its loaded URL. */
    private fun buyYearly(): String {
        // The yearly plan is preselected, which is why the button reads ¥18. It is scrolled into
        // view before the click.
        compose.onNodeWithText("立即开通 ¥18").performScrollTo().performClick()
        compose.waitUntil(10_000) { webView() != null }
        return shadowOf(webView()).lastLoadedUrl
    }

    private fun webView(): WebView? {
        // Searches depth-first from the decor view and returns the first WebView found, or null if
        // there is none.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(compose.activity.window.decorView)
    }

    @Test
    fun loggedOutMemberCardAsksToLogIn() {
        // With no saved user, the member card opens the phone-login dialog instead of the plans.
        openProfile(loggedIn = false)
        compose.onNodeWithText("解锁云端无限存储").performClick()
        waitForText("手机号登录")
    }

    @Test
    fun plansBenefitsAndPriceOfTheSelectedPlan() {
        openMembership()
        listOf("月度会员", "¥3", "季度会员", "¥6", "年度会员", "¥18", "终身会员", "¥88", "会员权益", "多设备数据实时同步")
            .forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("立即开通 ¥18").assertExists()
        // Selecting a plan changes the price on the purchase button: ¥88 for lifetime and ¥3 for
        // monthly.
        compose.onNodeWithText("终身会员").performClick()
        compose.onNodeWithText("立即开通 ¥88").assertExists()
        compose.onNodeWithText("月度会员").performClick()
        compose.onNodeWithText("立即开通 ¥3").assertExists()
    }

    @Test
    fun agreementOpensAndBackReturns() {
        openMembership()
        compose.onNodeWithText("《会员服务协议》").performScrollTo().performClick()
        waitForText("拆拆记账会员服务协议")
        compose.onNodeWithContentDescription("返回").performClick()
        waitForText("《会员服务协议》")
        compose.onNodeWithText("拆拆记账会员服务协议").assertDoesNotExist()
    }

    @Test
    fun statusRefreshShowsTheStandInsNonMember() {
        // A stale local membership that the stand-in does not know.
        MemberStore.getInstance(context).saveMembership(3, System.currentTimeMillis() + 86_400_000L, 0)
        openProfile()
        // The StubServer knows nothing of the membership saved locally, so the screen ends up
        // showing 普通用户 and the local state is no longer a member.
        compose.onNodeWithText("年度会员").performClick()
        waitForText("普通用户")
        assertFalse(member.isMember)
        compose.onNodeWithText("开通会员").assertExists()
    }

    @Test
    fun buyingCreatesAnOrderAndOpensThePayPageButAnUnpaidOrderSavesNoMembership() {
        openMembership()
        val url = buyYearly()
        // The order ID is the query value after orderId=; the full URL must be the server's /pay
        // page for that order.
        val order = server.order(url.substringAfter("orderId="))
        assertEquals(server.baseUrl() + "/pay?orderId=" + order.orderId, url)
        // Product type 3 is the yearly plan bought by buyYearly().
        assertEquals(3, order.productType)
        assertEquals("device-42", order.deviceId)
        assertEquals("device-42", MemberStore.getInstance(context).prefs.getString("device_id", null))
        // Advancing 5 s lets any timed status check run, and the sleep gives the network thread
        // time to answer. The order is still unpaid, so no membership is saved and the WebView
        // stays on the same URL.
        compose.mainClock.advanceTimeBy(5_000)
        Thread.sleep(500)
        compose.mainClock.advanceTimeBy(100)
        assertFalse(member.isMember)
        assertEquals(url, shadowOf(webView()).lastLoadedUrl)
        // Pressing back from the payment page returns to the plan page and its purchase button.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText("立即开通 ¥18")
    }

    @Test
    fun aPaidOrderSavesTheMembershipAndShowsIt() {
        openMembership()
        val order = server.order(buyYearly().substringAfter("orderId="))
        // The StubServer marks the order as paid; the next status check after 5 s should save the
        // membership.
        order.status = 1 // only a test pays
        compose.mainClock.advanceTimeBy(5_000)
        compose.waitUntil(10_000) { member.isMember }
        assertEquals(3, member.memberType)
        // A yearly membership runs 365 × 86,400,000 = 31,536,000,000 ms from the order's creation
        // time.
        assertEquals(order.createdAt + 365 * 86_400_000L, member.expireTime)
        waitForText("剩余")
    }
}
