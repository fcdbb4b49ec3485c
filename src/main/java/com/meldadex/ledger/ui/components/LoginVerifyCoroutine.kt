/*
 * Submits the phone number and verification code through LoginTask on the IO dispatcher. On
 * success it hands the LoginResponse to onLogin. On error it stores the message in codeError and
 * clears isVerifying.
 */
package com.meldadex.ledger.ui.components

import androidx.compose.runtime.MutableState
import com.meldadex.ledger.data.ApiResult
import com.meldadex.ledger.data.LoginResponse
import com.meldadex.ledger.data.LoginTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 登录验证协程
 */
suspend fun loginVerifyCoroutine(
    apiService: com.meldadex.ledger.data.ApiClient,
    phone: MutableState<String>,
    verifyCode: MutableState<String>,
    codeError: MutableState<String?>,
    isVerifying: MutableState<Boolean>,
    onLogin: (com.meldadex.ledger.data.LoginResponse) -> Unit
) {
    // Both values are read before switching threads, so the request uses what was entered when
    // verification started, even if the fields change meanwhile.
    val phoneNumber = phone.value
    val code = verifyCode.value
    // The login request runs as a suspend block on the IO dispatcher
    when (val result = withContext(
        Dispatchers.IO,
        { LoginTask(apiService, phoneNumber, code).execute() }
    )) {
        is com.meldadex.ledger.data.ApiResult.Success -> onLogin(result.data)
        is com.meldadex.ledger.data.ApiResult.Error -> {
            codeError.value = result.message
            isVerifying.value = false
        }
    }
}
