/*
 * Logs a user in by posting the phone number and verification code as JSON, then converts the
 * reply into a LoginResponse. The body is encoded with the media type supplied by ApiClient and
 * sent through its shared OkHttp client. Failures are sorted by exception type, so DNS, timeout
 * and TLS problems each get their own user message. Anything else gets a generic message naming
 * the exception class.
 */
package com.meldadex.ledger.data

import android.util.Log
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class LoginTask(
    private val service: ApiClient,
    private val phone: String,
    private val code: String
) {
    suspend fun execute(): ApiResult<LoginResponse> {
        return try {
            val jsonBody = JSONObject().apply {
                put("phone", phone)
                put("code", code)
            }

            val requestBody = jsonBody.toString()
                .toRequestBody(service.jsonMediaType)

            val request = Request.Builder()
                .url("https://api.sample-app.example/api/user/login")
                .post(requestBody)
                .build()

            val response = service.httpClient.newCall(request).execute()
            val responseBody = response.body?.string() ?: ""
            val json = JSONObject(responseBody)

            val success = json.optBoolean("success", false)
            // Read before the branch so a false flag can return the server's text, defaulting to a
            // fixed message when the key is absent.
            val message = json.optString("message", "未知错误")

            if (success) {
                val data = json.optJSONObject("data")
                if (data != null) {
                    ApiResult.Success(
                        LoginResponse(
                            userId = data.optLong("userId", 0),
                            phone = data.optString("phone", ""),
                            nickname = data.optString("nickname", "示例用户"),
                            token = data.optString("token", null)
                        )
                    )
                } else {
                    ApiResult.Error("数据解析失败")
                }
            } else {
                ApiResult.Error(message)
            }
        } catch (e: UnknownHostException) {
            Log.e("ApiService", "login DNS error: ${e.message}", e)
            ApiResult.Error("无法连接服务器，请检查网络连接")
        } catch (e: SocketTimeoutException) {
            Log.e("ApiService", "login timeout: ${e.message}", e)
            ApiResult.Error("连接超时，请检查网络后重试")
        } catch (e: javax.net.ssl.SSLException) {
            Log.e("ApiService", "login SSL error: ${e.message}", e)
            ApiResult.Error("安全连接失败，请更新App后重试")
        } catch (e: Exception) {
            Log.e("ApiService", "login error: ${e.javaClass.simpleName}: ${e.message}", e)
            ApiResult.Error("网络连接失败(${e.javaClass.simpleName})")
        }
    }
}
