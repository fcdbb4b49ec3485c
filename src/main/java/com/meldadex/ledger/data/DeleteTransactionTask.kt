/*
 * Asks the server to delete one transaction, keyed by user id and local id, with a JSON POST
 * through ApiClient's shared client, and turns the reply's success and message fields into an
 * ApiResult.
 */
package com.meldadex.ledger.data

import android.util.Log
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class DeleteTransactionTask(
    private val userId: Long,
    private val localId: Long,
    private val apiService: ApiClient
) {

    /**
     * 删除云端交易记录
     * @return ApiResult<String> 成功返回后端 message，失败返回错误信息
     */
    suspend fun deleteTransaction(): ApiResult<String> {
        return try {
            val requestBody = JSONObject().apply {
                put("userId", userId)
                put("localId", localId)
            }

            val request = Request.Builder()
                .url("https://abacus.example/api/transactions/delete")
                .post(requestBody.toString().toRequestBody(apiService.jsonMediaType))
                .build()

            val response = apiService.httpClient.newCall(request).execute()
            val respBody = response.body?.string() ?: ""

            // A missing success field counts as failure and a missing message falls back to the
            // default text; a body that is not JSON throws and returns the catch's fixed error.
            val json = JSONObject(respBody)
            val success = json.optBoolean("success", false)
            val message = json.optString("message", "未知错误")

            return if (success) {
                ApiResult.Success(message)
            } else {
                ApiResult.Error(message)
            }
        } catch (e: Exception) {
            Log.e("ApiService", "deleteTransaction error: ${e.message}", e)
            ApiResult.Error("删除失败，请检查网络")
        }
    }


}
