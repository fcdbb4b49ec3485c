/*
 * Robolectric tests of the 我的 tab against a StubServer: SMS-code login, logout, nickname editing,
 * account deletion and sharing. Rows are inserted through the TransactionRepository DAO with a
 * userId, where 0 is the logged-out guest, so the tests can check how login, logout and deletion
 * move or remove them. login() reads the sent SMS code from the server and enters it in the
 * dialog. Each test then checks the screen texts, the saved UserInfo flow, the database and, where
 * the server keeps state, the StubServer itself.
 */
package com.meldadex.ledger.profile

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.assertIsEnabled
import androidx.test.core.app.ApplicationProvider
import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.MainActivity
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.UserPreferences
import com.meldadex.ledger.data.entity.Transaction
import com.meldadex.ledger.data.repository.TransactionRepository
import kotlinx.coroutines.runBlocking
import ledgerstub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h800dp")
class ProfileTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(FreshApp).around(compose)

    private lateinit var server: StubServer
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val dao get() = TransactionRepository.getInstance(context).transactionDao
    private val user get() = UserPreferences.getInstance(context).userInfoFlow.value

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty(ApiClient.BASE_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(ApiClient.BASE_PROPERTY)
    }

    /**
     * Each row differs only by category, which the tests use to tell rows apart on Home and in the
     * database.
     */
    private fun row(category: String, userId: Long = 0) = runBlocking {
        dao.insert(Transaction(userId = userId, name = "", amount = 12.0, type = "EXPENSE", category = category,
            note = null, date = System.currentTimeMillis(), isAllocated = false, allocationDays = 1, allocationStartDate = 0))
    }

    /**
     * 登录 also appears outside the login dialog, so the match is restricted to nodes inside a
     * dialog.
     */
    private fun inDialog(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(isDialog()))

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Agrees to the consent and opens 我的. */
    private fun openProfile() {
        compose.onNodeWithText("同意并继续").performClick()
        compose.onNodeWithText("我的").performClick()
    }

    private fun openLogin() = compose.onNodeWithText("登录保障数据安全", substring = true).performClick()

    private fun login(phone: String = "13800001234") {
        openLogin()
        compose.onNodeWithText("手机号").performTextInput(phone)
        compose.onNodeWithText("获取验证码").performClick()
        waitForText("验证码已发送，请注意查收")
        // The code the server recorded for this phone is typed in, so the login succeeds.
        compose.onNodeWithText("验证码").performTextInput(server.smsCode(phone))
        inDialog("登录").performClick()
        waitForText("登录成功")
    }

    @Test
    fun loginBySmsCodeMovesGuestRowsToTheUserAndSyncs() {
        row("早餐")
        openProfile()
        openLogin()
        compose.onNodeWithText("手机号").performTextInput("13800001234")
        compose.onNodeWithText("获取验证码").performClick()
        waitForText("验证码已发送，请注意查收")
        // Sending a code starts a 60 s countdown on the button; advancing the clock by 60,000 ms
        // makes it clickable again.
        compose.onNodeWithText("60s").assertExists()
        compose.mainClock.advanceTimeBy(60_000)
        compose.onNodeWithText("获取验证码").assertIsEnabled() // a code can be sent again
        compose.onNodeWithText("验证码").performTextInput(server.smsCode("13800001234"))
        inDialog("登录").performClick()
        waitForText("登录成功")
        // The profile masks the phone number, keeping its first three and last four digits.
        compose.onNodeWithText("138****1234").assertExists()
        val userId = user.userId
        assertTrue(user.isLoggedIn && userId > 0)
        // After login, the guest's rows (user 0) are reassigned to the new user, so the test waits
        // until none are left under 0.
        compose.waitUntil(10_000) { runBlocking { dao.getAllTransactionsByUserOnce(0).isEmpty() } }
        assertEquals(listOf("早餐"), runBlocking { dao.getAllTransactionsByUserOnce(userId) }.map { it.category })
        // The server's copy, read back through ApiClient, must contain the moved row, which proves
        // it was uploaded.
        val synced = runBlocking { ApiClient.getInstance(context).downloadTransactions(userId, 0) }
        assertTrue(synced.toString(), synced.toString().contains("早餐"))
    }

    @Test
    fun wrongPhoneOrCodeKeepsTheUserLoggedOut() {
        openProfile()
        openLogin()
        // Ten digits fail validation, so no code is sent and the server holds none for this
        // number.
        compose.onNodeWithText("手机号").performTextInput("1380000123")
        compose.onNodeWithText("获取验证码").performClick()
        inDialog("登录").performClick()
        compose.onNodeWithText("请输入正确的11位手机号").assertExists()
        assertNull(server.smsCode("1380000123"))
        // Appending "4" makes the number 13800001234, which is a valid 11-digit phone.
        compose.onNodeWithText("手机号").performTextInput("4")
        compose.onNodeWithText("获取验证码").performClick()
        waitForText("验证码已发送，请注意查收")
        // Picks a code that is guaranteed to differ from the one actually sent.
        compose.onNodeWithText("验证码").performTextInput(if (server.smsCode("13800001234") == "000000") "111111" else "000000")
        inDialog("登录").performClick()
        waitForText("验证码错误")
        assertFalse(user.isLoggedIn)
    }

    @Test
    fun logoutLeavesOnlyGuestRowsOnHome() {
        // 午餐 is moved to the user at login and 晚餐 belongs to the user, so after logout Home must
        // list only 夜宵, a guest row added afterwards.
        row("午餐")
        openProfile()
        login()
        row("晚餐", user.userId)
        compose.onNodeWithText("退出登录").performClick()
        compose.onNodeWithText("确定").performClick()
        waitForText("已退出登录")
        assertFalse(user.isLoggedIn)
        row("夜宵")
        compose.onNodeWithText("记账").performClick()
        waitForText("夜宵")
        compose.onNodeWithText("晚餐").assertDoesNotExist()
        compose.onNodeWithText("午餐").assertDoesNotExist()
    }

    @Test
    fun nicknameIsSavedOnTheServerAndShown() {
        openProfile()
        login()
        compose.onNodeWithText("编辑").performClick()
        compose.onNodeWithText("昵称").performTextClearance()
        compose.onNodeWithText("保存").performClick()
        // An empty nickname is rejected before any request is made.
        compose.onNodeWithText("昵称不能为空").assertExists()
        compose.onNodeWithText("昵称").performTextInput("小明")
        compose.onNodeWithText("保存").performClick()
        waitForText("昵称已修改")
        compose.onNodeWithText("小明").assertExists()
        // Logging in again on the server returns the saved nickname, which proves the change
        // reached the server.
        assertEquals("小明", serverLogin(context, server, "13800001234").nickname)
        compose.onNodeWithText("编辑").performClick()
        compose.onNodeWithText("昵称").performTextReplacement("小红")
        // With the server stopped, the save fails, the dialog stays open and the local nickname is
        // still 小明.
        server.stop()
        compose.onNodeWithText("保存").performClick()
        waitForText("网络连接失败")
        compose.onNodeWithText("昵称").assertExists() // the dialog stays open
        assertEquals("小明", user.nickname)
    }

    @Test
    fun deleteAccountAsksForLoginThenClearsTheAccount() {
        openProfile()
        compose.onNodeWithText("设置").performClick()
        compose.onNodeWithText("账号注销").performClick()
        // While logged out, account deletion only asks the user to log in; back then closes that
        // screen.
        waitForText("请先登录后再注销账号")
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        login()
        val userId = user.userId
        row("房租", userId)
        compose.onNodeWithText("设置").performClick()
        compose.onNodeWithText("账号注销").performClick()
        compose.onNodeWithText("确认注销").performClick()
        waitForText("账号已注销")
        assertFalse(user.isLoggedIn)
        // After deletion, the user's rows, the stored auth_token and the privacy agreement are all
        // gone. getBoolean defaults to true, so the last check passes only if the stored value is
        // false.
        assertTrue(runBlocking { dao.getAllTransactionsByUserOnce(userId) }.isEmpty())
        assertFalse(context.getSharedPreferences("user_prefs", 0).contains("auth_token"))
        assertFalse(context.getSharedPreferences("privacy_prefs", 0).getBoolean("privacy_agreed", true))
        // A fresh login for the same phone returns a new userId, so the server deleted the old
        // account.
        assertTrue("the stand-in forgot the account", serverLogin(context, server, "13800001234").userId != userId)
    }

    @Test
    fun shareSendsTheAppsText() {
        openProfile()
        compose.onNodeWithText("推荐给好友").performClick()
        // Sharing starts a chooser that wraps an ACTION_SEND whose text names the app.
        val chooser = shadowOf(compose.activity).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("拆拆记账"))
    }
}
