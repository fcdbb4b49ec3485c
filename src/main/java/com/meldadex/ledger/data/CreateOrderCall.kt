/*
 * Creates a membership order by posting the user id, product type and device id as JSON, then
 * turns the reply into an ApiResult. Success needs a true success flag and a data object. A false
 * flag yields the server's message or a default, and any thrown exception becomes a single
 * network-failure error.
 */
package com.meldadex.ledger.data

import android.util.Log
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class CreateOrderCall(
    private val apiService: ApiClient,
    private val userId: Long,
    private val productType: Int,
    private val deviceId: String
) {

    suspend operator fun invoke(): ApiResult<CreateOrderResponse> {
        return try {
            val requestBody = JSONObject().apply {
                put("userId", userId)
                put("productType", productType)
                put("deviceId", deviceId)
            }
            val httpRequest = Request.Builder()
                .url("https://abacus.example/api/member/order/create")
                .post(requestBody.toString().toRequestBody(apiService.jsonMediaType))
                .build()
            // execute blocks the current thread until the reply arrives, and invoke does not
            // switch dispatcher, so the caller's context decides which thread waits.
            val response = apiService.httpClient.newCall(httpRequest).execute()
            val responseText = response.body?.string() ?: ""
            // An empty or non-JSON body throws here and ends in the catch block.
            val json = org.json.JSONObject(responseText)
            if (json.optBoolean("success", false)) {
                val data = json.optJSONObject("data")
                if (data != null) {
                    ApiResult.Success(
                        CreateOrderResponse(
                            orderId = data.optString("orderId", ""),
                            amount = data.optDouble("amount", 0.0),
                            payUrl = data.optString("payUrl", ""),
                            productType = data.optInt("productType", 0)
                        )
                    )
                } else {
                    ApiResult.Error("数据解析失败")
                }
            } else {
                ApiResult.Error(json.optString("message", "创建订单失败"))
            }
        } catch (e: Exception) {
            Log.e("ApiService", "createMemberOrder error: ${e.message}", e)
            ApiResult.Error("网络连接失败")
        }
    }
}
