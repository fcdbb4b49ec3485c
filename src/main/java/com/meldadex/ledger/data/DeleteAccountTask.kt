/*
 * Sends the account deletion request for one user id as a JSON POST through ApiClient's shared
 * OkHttp client, and turns the server's JSON reply, or any exception, into an ApiResult.
 */
package com.meldadex.ledger.data

import android.util.Log
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class DeleteAccountTask(
    private val userId: Long,
    private val apiService: ApiClient
) {
    /**
     * 注销账户
     * @return ApiResult<String> 成功返回后端 message，失败返回错误信息
     */
    suspend fun deleteAccount(): ApiResult<String> {
        return try {
            val requestBody = JSONObject().apply {
                put("userId", userId)
            }

            val request = Request.Builder()
                .url("https://abacus.example/api/user/delete")
                .post(requestBody.toString().toRequestBody(apiService.jsonMediaType))
                .build()

            // execute blocks the calling thread, so ApiClient.deleteAccount runs this on the IO
            // dispatcher.
            val response = apiService.httpClient.newCall(request).execute()
            val respBody = response.body?.string() ?: ""

            // An empty or non-JSON body makes JSONObject throw, so the result is the catch's fixed
            // error text rather than a server message.
            val json = JSONObject(respBody)
            val success = json.optBoolean("success", false)
            val message = json.optString("message", "未知错误")

            return if (success) {
                ApiResult.Success(message)
            } else {
                ApiResult.Error(message)
            }
        } catch (e: Exception) {
            Log.e("ApiService", "deleteAccount error: ${e.message}", e)
            ApiResult.Error("网络连接失败，请检查网络")
        }
    }


}
