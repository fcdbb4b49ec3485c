/*
 * Fetches the user's transactions from the server since a given sync point, using a blocking
 * OkHttp GET on the shared client from ApiClient, and turns the JSON envelope into an ApiResult.
 * When the "success" flag is true, the result is a DownloadResponse holding the parsed records
 * plus the server's sync time. Otherwise the server message becomes an Error, and any thrown
 * exception becomes a fixed network Error.
 */
package com.meldadex.ledger.data

import android.util.Log
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

class DownloadTransactionsTask(
    private val userId: Long,
    private val lastSyncTime: Long,
    private val service: ApiClient
) {
    suspend fun execute(): ApiResult<DownloadResponse> {
        return try {
            val url = "https://api.sample-app.example/api/transactions/download?userId=$userId&lastSyncTime=$lastSyncTime"
            val request = Request.Builder().url(url).get().build()
            val response = service.httpClient.newCall(request).execute()
            // A missing body becomes an empty string, which JSONObject rejects with an exception,
            // so that case lands in the catch branch.
            val responseBody = response.body?.string() ?: ""
            val json = JSONObject(responseBody)
            
            if (json.optBoolean("success", false)) {
                val dataArray = json.optJSONArray("data") ?: JSONArray()
                val transactions = mutableListOf<TransactionSyncData>()
                
                for (i in 0 until dataArray.length()) {
                    // getJSONObject throws if an element is not an object, which aborts the whole
                    // download instead of skipping that item.
                    val item = dataArray.getJSONObject(i)
                    transactions.add(
                        TransactionSyncData(
                            localId = item.optLong("localId", 0L),
                            amount = item.optDouble("amount", 0.0),
                            type = item.optString("type", "EXPENSE"),
                            category = item.optString("category", "日常"),
                            name = item.optString("name", "日常"),
                            note = item.optString("note", ""),
                            date = item.optLong("date", 0L),
                            isAllocated = item.optBoolean("isAllocated", false),
                            allocationDays = item.optInt("allocationDays", 0),
                            allocationStartDate = item.optLong("allocationStartDate", 0L)
                        )
                    )
                }
                
                // The fallback is the current time in seconds, e.g. 1700000000123 ms becomes
                // 1700000000, so callers get a sync point even when the server omits one.
                val syncTime = json.optLong("syncTime", System.currentTimeMillis() / 1000)
                ApiResult.Success(DownloadResponse(transactions, syncTime))
            } else {
                ApiResult.Error(json.optString("message", "下载失败"))
            }
        } catch (e: Exception) {
            Log.e("ApiService", "downloadTransactions error: ${e.message}", e)
            ApiResult.Error("下载失败，请检查网络")
        }
    }
}
