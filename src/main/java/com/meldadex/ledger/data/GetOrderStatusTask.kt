/*
 * Looks up one payment order by id and maps the reply into an OrderStatusResponse, including the
 * member type and expiry carried in a nested "memberInfo" object. A false "success" flag gives the
 * server message, and a missing "data" object gives a parse Error. Any exception gives a fixed
 * network Error.
 */
package com.meldadex.ledger.data

import android.util.Log
import okhttp3.Request
import org.json.JSONObject

class GetOrderStatusTask(
    private val orderId: String,
    private val service: ApiClient
) {
    suspend fun execute(): ApiResult<OrderStatusResponse> {
        return try {
            val request = Request.Builder()
                .url("https://api.sample-app.example/api/member/order/status?orderId=$orderId")
                .get()
                .build()
            val response = service.httpClient.newCall(request).execute()
            val responseBody = response.body?.string() ?: ""
            val json = JSONObject(responseBody)

            if (json.optBoolean("success", false)) {
                val data = json.optJSONObject("data")
                if (data != null) {
                    val memberInfo = data.optJSONObject("memberInfo")
                    ApiResult.Success(
                        OrderStatusResponse(
                            orderId = data.optString("orderId", ""),
                            status = data.optInt("status", 0),
                            amount = data.optDouble("amount", 0.0),
                            productType = data.optInt("productType", 0),
                            memberType = memberInfo?.optInt("memberType"),
                            expireTime = memberInfo?.optLong("expireTime")
                        )
                    )
                } else {
                    ApiResult.Error("数据解析失败")
                }
            } else {
                ApiResult.Error(json.optString("message", "查询订单失败"))
            }
        } catch (e: Exception) {
            Log.e("ApiService", "getOrderStatus error: ${e.message}", e)
            ApiResult.Error("网络连接失败")
        }
    }
}
