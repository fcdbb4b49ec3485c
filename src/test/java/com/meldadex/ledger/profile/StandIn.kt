package com.meldadex.ledger.profile

import android.content.Context
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.ApiResult
import com.meldadex.ledger.data.LoginResponse
import com.meldadex.ledger.data.LoginTask
import com.meldadex.ledger.data.SendSmsCodeTask
import kotlinx.coroutines.runBlocking
import ledgerstub.StubServer

/** Logs in on the stand-in through the app's API tasks, as another device would; the server's view of the account. */
fun serverLogin(context: Context, server: StubServer, phone: String): LoginResponse = runBlocking {
    val api = ApiClient.getInstance(context)
    SendSmsCodeTask(api, phone).execute()
    (LoginTask(api, phone, server.smsCode(phone)).execute() as ApiResult.Success).data
}
