/*
 * Uploads a batch of local transactions for a user in one POST and reports how many the server
 * accepted. Each TransactionSyncData is copied field by field into a JSON array under
 * "transactions", beside "userId". The reply's "syncedCount" and "message" become a SyncResponse.
 * A false flag returns the server message, and any exception returns a fixed sync Error.
 */
package com.meldadex.ledger.data

import android.util.Log
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class SyncTransactionsTask(
    private val transactions: List<TransactionSyncData>,
    private val service: ApiClient,
    private val userId: Long
) {
    suspend fun execute(): ApiResult<SyncResponse> {
        return try {
            // An empty list still sends a request, with an empty "transactions" array.
            val transactionsArray = JSONArray()
            for (t in transactions) {
                transactionsArray.put(JSONObject().apply {
                    put("localId", t.localId)
                    put("amount", t.amount)
                    put("type", t.type)
                    put("category", t.category)
                    put("name", t.name)
                    put("note", t.note)
                    put("date", t.date)
                    // The flag is sent as the integer 1 or 0 rather than as a JSON boolean.
                    put("isAllocated", if (t.isAllocated) 1 else 0)
                    put("allocationDays", t.allocationDays)
                    put("allocationStartDate", t.allocationStartDate)
                })
            }

            val jsonBody = JSONObject().apply {
                put("userId", userId)
                put("transactions", transactionsArray)
            }

            val requestBody = jsonBody.toString().toRequestBody(service.jsonMediaType)

            val request = Request.Builder()
                .url("https://api.sample-app.example/api/transactions/sync")
                .post(requestBody)
                .build()

            val response = service.httpClient.newCall(request).execute()
            val responseBody = response.body?.string() ?: ""
            val json = JSONObject(responseBody)

            val success = json.optBoolean("success", false)
            val message = json.optString("message", "未知错误")

            if (success) {
                ApiResult.Success(SyncResponse(
                    syncedCount = json.optInt("syncedCount", 0),
                    message = message
                ))
            } else {
                ApiResult.Error(message)
            }
        } catch (e: Exception) {
            Log.e("ApiService", "syncTransactions error: ${e.message}", e)
            ApiResult.Error("同步失败，请检查网络")
        }
    }
}
