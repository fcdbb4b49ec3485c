/*
 * Asks the server to send a verification code to a phone number and reports the outcome as an
 * ApiResult<String>. Both success and failure carry the server's "message", so the caller has text
 * to show either way. Exception handling mirrors LoginTask: DNS, timeout and TLS failures map to
 * specific messages, and anything else maps to a message naming the exception class.
 */
package com.meldadex.ledger.data

import android.util.Log
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SendSmsCodeTask(
    private val service: ApiClient,
    private val phone: String
) {
    suspend fun execute(): ApiResult<String> {
        return try {
            val jsonBody = JSONObject().apply {
                put("phone", phone)
            }

            val requestBody = jsonBody.toString()
                .toRequestBody(service.jsonMediaType)

            val request = Request.Builder()
                .url("https://api.sample-app.example/api/sms/send")
                .post(requestBody)
                .build()

            // OkHttp's execute blocks until the reply arrives; body.string() then reads the body
            // and closes it.
            val response = service.httpClient.newCall(request).execute()
            val responseBody = response.body?.string() ?: ""
            val json = JSONObject(responseBody)

            val success = json.optBoolean("success", false)
            val message = json.optString("message", "未知错误")

            if (success) {
                // Success carries no data beyond the message; for example, a reply with success
                // true and no message yields the fixed default text.
                ApiResult.Success(message)
            } else {
                ApiResult.Error(message)
            }
        } catch (e: UnknownHostException) {
            Log.e("ApiService", "sendSmsCode DNS error: ${e.message}", e)
            ApiResult.Error("无法连接服务器，请检查网络连接")
        } catch (e: SocketTimeoutException) {
            Log.e("ApiService", "sendSmsCode timeout: ${e.message}", e)
            ApiResult.Error("连接超时，请检查网络后重试")
        } catch (e: javax.net.ssl.SSLException) {
            Log.e("ApiService", "sendSmsCode SSL error: ${e.message}", e)
            ApiResult.Error("安全连接失败，请更新App后重试")
        } catch (e: Exception) {
            Log.e("ApiService", "sendSmsCode error: ${e.javaClass.simpleName}: ${e.message}", e)
            ApiResult.Error("网络连接失败(${e.javaClass.simpleName})")
        }
    }
}
