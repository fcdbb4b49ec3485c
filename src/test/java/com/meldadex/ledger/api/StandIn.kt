package com.meldadex.ledger.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.ApiResult
import com.meldadex.ledger.data.LoginTask
import com.meldadex.ledger.data.SendSmsCodeTask
import com.meldadex.ledger.data.UserInfo
import com.meldadex.ledger.data.UserPreferences
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import ledgerstub.StubServer
import org.junit.rules.ExternalResource

/**
 * The stand-in server on a free local port with the app pointed at it (between FreshApp and the
 * activity rule). [announcements] false serves an empty list; [setUp] runs before the activity starts.
 */
class StandIn(private val announcements: Boolean = true, private val setUp: StandIn.() -> Unit = {}) : ExternalResource() {
    lateinit var server: StubServer
    val context: Context get() = ApplicationProvider.getApplicationContext()
    val api: ApiClient get() = ApiClient.getInstance(context)

    override fun before() {
        server = if (announcements) StubServer.start(0) else StubServer.start(0,
            File.createTempFile("announcements", ".json").apply { deleteOnExit(); writeText("{\"announcements\":[]}") }.toPath())
        point(server.baseUrl())
        setUp()
    }

    override fun after() {
        server.stop()
        System.clearProperty(ApiClient.BASE_PROPERTY)
    }

    fun point(baseUrl: String) = System.setProperty(ApiClient.BASE_PROPERTY, baseUrl)

    /** A local address where no server listens. */
    fun deadUrl(): String = ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { "http://127.0.0.1:${it.localPort}" }

    /** Signs in through the app's tasks and stores the user as the login dialog does. */
    fun logIn(phone: String = "13800000000"): UserInfo = runBlocking {
        SendSmsCodeTask(api, phone).execute()
        val data = (LoginTask(api, phone, server.smsCode(phone)).execute() as ApiResult.Success).data
        UserInfo(data.userId, data.phone, data.nickname, true, data.token)
            .also { UserPreferences.getInstance(context).saveUserInfo(it) }
    }
}
