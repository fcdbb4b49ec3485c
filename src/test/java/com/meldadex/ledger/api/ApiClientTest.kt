/*
 * Exercises ApiClient and the task classes against the StubServer that StandIn starts, with
 * runBlocking turning each suspend call into a plain test. Calls return ApiResult, either Success
 * with data or Error with a message. The tests compare whole values, so both the wrapper and the
 * exact message text are fixed. Some steps reach into the server directly: smsCode reads the
 * issued code, and order(...).status sets the payment state. point(deadUrl()) switches the base
 * URL mid-test to a refused port, which reaches the client-side failure messages.
 */
package com.meldadex.ledger.api

import com.meldadex.ledger.FreshApp
import com.meldadex.ledger.data.Announcement
import com.meldadex.ledger.data.ApiResult
import com.meldadex.ledger.data.CreateOrderCall
import com.meldadex.ledger.data.GetAnnouncementsTask
import com.meldadex.ledger.data.LoginTask
import com.meldadex.ledger.data.SendSmsCodeTask
import com.meldadex.ledger.data.TransactionSyncData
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

/** ApiClient and the task classes against the stand-in server, one test per endpoint family. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val standIn = StandIn()

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(FreshApp).around(standIn)

    private val api get() = standIn.api

    @Test
    fun signInWithTheIssuedCodeThenRenameAndDeleteTheAccount() = runBlocking {
        val phone = "13900000001"
        assertEquals(ApiResult.Success("验证码已发送"), SendSmsCodeTask(api, phone).execute())
        // smsCode returns the code the server issued for this phone, so the login needs no real
        // SMS. The cast fails the test if the result is an Error.
        val login = (LoginTask(api, phone, standIn.server.smsCode(phone)).execute() as ApiResult.Success).data
        assertEquals(phone, login.phone)
        assertFalse(login.token.isNullOrBlank())
        // logIn signs in again with the same phone, and the matching userId shows that no second
        // user was created.
        val user = standIn.logIn(phone)
        assertEquals("the same phone keeps its user id", login.userId, user.userId)
        assertEquals(ApiResult.Success("昵称已更新"), api.updateUserInfo(user.userId, "小明"))
        assertEquals(ApiResult.Success("账号已注销"), api.deleteAccount(user.userId))
    }

    @Test
    fun uploadDownloadAndDeleteRows() = runBlocking {
        val user = standIn.logIn()
        val rows = listOf(
            TransactionSyncData(1, 12.5, "EXPENSE", "餐饮", "", "午饭", 1_700_000_000_000, true, 3, 1_700_000_000_000),
            TransactionSyncData(2, 800.0, "INCOME", "工资", "小明", "", 1_700_000_100_000, false, 0, 0)
        )
        // The two rows differ in their allocation fields, so the round trip covers both true and
        // false as well as an empty note and an empty second text field.
        assertEquals(2, (api.uploadTransactions(rows, user.userId) as ApiResult.Success).data.syncedCount)
        val down = (api.downloadTransactions(user.userId, 0) as ApiResult.Success).data
        // Downloading since time 0 returns every row. Equality with the uploaded list shows that
        // all fields survive the round trip, in the same order.
        assertEquals(rows, down.transactions)
        assertTrue(down.syncTime > 0)
        // Deleting by local id 1 leaves only the second row, as the next download checks.
        assertEquals(ApiResult.Success("删除成功"), api.deleteTransaction(user.userId, 1))
        assertEquals(listOf(rows[1]), (api.downloadTransactions(user.userId, 0) as ApiResult.Success).data.transactions)
    }

    @Test
    fun ordersStayUnpaidUntilPaidThenTheUserIsAMember() = runBlocking {
        val user = standIn.logIn()
        assertFalse((api.getMemberStatus(user.userId) as ApiResult.Success).data.isMember)
        // CreateOrderCall is invoked as a function. The 2 passed here comes back as memberType on
        // both the paid order and the member status.
        val order = (CreateOrderCall(api, user.userId, 2, "device-1")() as ApiResult.Success).data
        // The pay URL points at the same local server and contains the order id.
        assertTrue(order.payUrl.startsWith(standIn.server.baseUrl()) && order.payUrl.contains(order.orderId))
        assertEquals(0, (api.getOrderStatus(order.orderId) as ApiResult.Success).data.status)
        // Status 0 meant unpaid. Setting 1 on the server's order record makes the next status
        // query report it paid.
        standIn.server.order(order.orderId).status = 1
        val paid = (api.getOrderStatus(order.orderId) as ApiResult.Success).data
        assertEquals(listOf(1, 2), listOf(paid.status, paid.memberType))
        val member = (api.getMemberStatus(user.userId) as ApiResult.Success).data
        assertTrue(member.isMember)
        assertEquals(2, member.memberType)
    }

    @Test
    fun announcementsArriveWithAllTheirFields() = runBlocking {
        val list = (GetAnnouncementsTask(null, false, api).execute() as ApiResult.Success).data
        // The list comes back in the server's file order, not sorted by priority.
        assertEquals(listOf("welcome-2026", "sync-tip", "home-stats"), list.map { it.msgId })
        assertEquals(Announcement("welcome-2026", "欢迎使用", "记下每一笔收支，月底一目了然。", "开始记账",
            listOf("app_start"), "once", 20), list[0])
    }

    @Test
    fun failuresAreErrorsWithTheServersOrTheClientsMessage() = runBlocking {
        val phone = "13900000002"
        SendSmsCodeTask(api, phone).execute()
        // Adds one to each digit modulo 10, so every digit differs from the issued code: 1234
        // becomes 2345, and 9 becomes 0.
        val wrong = standIn.server.smsCode(phone).map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        assertEquals(ApiResult.Error("验证码错误"), LoginTask(api, phone, wrong).execute())
        // User 42 never logged in, so the server's message is passed through as the Error.
        assertEquals(ApiResult.Error("请先登录"), api.getMemberStatus(42))
        standIn.point(standIn.deadUrl())
        // With a refused port, the client builds its own message that names the exception class.
        assertEquals(ApiResult.Error("网络连接失败(ConnectException)"), SendSmsCodeTask(api, phone).execute())
        // downloadTransactions reports its own fixed message on a network failure, without the
        // exception name.
        assertEquals(ApiResult.Error("下载失败，请检查网络"), api.downloadTransactions(42, 0))
    }
}
