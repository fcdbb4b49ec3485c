/*
 * Requests an SMS code for the current phone number through SendSmsCodeTask on the IO dispatcher.
 * It reports the outcome through caller-owned state: a status message with its error flag, plus a
 * 60-second countdown on success.
 */
package com.meldadex.ledger.ui.components

import androidx.compose.runtime.MutableState
import com.meldadex.ledger.data.ApiResult
import com.meldadex.ledger.data.SendSmsCodeTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发送短信协程
 */
suspend fun sendSmsCoroutine(
    apiService: com.meldadex.ledger.data.ApiClient,
    phone: MutableState<String>,
    statusMessage: MutableState<String>,
    statusIsError: MutableState<Boolean>,
    countdown: androidx.compose.runtime.MutableIntState,
    isSendingSms: MutableState<Boolean>
) {
    val phoneNumber = phone.value
    // The SMS request runs as a suspend block on the IO dispatcher
    when (val result = withContext(
        Dispatchers.IO,
        { SendSmsCodeTask(apiService, phoneNumber).execute() }
    )) {
        is com.meldadex.ledger.data.ApiResult.Success -> {
            statusMessage.value = "验证码已发送，请注意查收"
            statusIsError.value = false
            // countdownCoroutine would need 60 of its one-second steps to bring this to zero.
            countdown.intValue = 60
        }
        is com.meldadex.ledger.data.ApiResult.Error -> {
            statusMessage.value = result.message
            statusIsError.value = true
        }
    }
    // This runs after either branch, so the sending flag resets on success and on error alike.
    isSendingSms.value = false
}
