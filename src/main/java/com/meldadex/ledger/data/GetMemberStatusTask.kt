/*
 * Queries the membership state for one user and maps the "data" object into a
 * MemberStatusResponse. A false "success" flag returns the server message, and a successful reply
 * without "data" returns a parse Error. Any exception returns a fixed network Error.
 */
package com.meldadex.ledger.data

import android.util.Log
import okhttp3.Request
import org.json.JSONObject

class GetMemberStatusTask(
    private val userId: Long,
    private val service: ApiClient
) {
    suspend fun execute(): ApiResult<MemberStatusResponse> {
        return try {
            val request = Request.Builder()
                .url("https://api.sample-app.example/api/member/status?userId=$userId")
                .get()
                .build()
            // The HTTP status code is never read; the outcome depends only on the JSON body.
            val response = service.httpClient.newCall(request).execute()
            val responseBody = response.body?.string() ?: ""
            val json = JSONObject(responseBody)

            if (json.optBoolean("success", false)) {
                val data = json.optJSONObject("data")
                if (data != null) {
                    ApiResult.Success(
                        MemberStatusResponse(
                            isMember = data.optBoolean("isMember", false),
                            memberType = data.optInt("memberType", 0),
                            expireTime = if (data.isNull("expireTime")) null else data.optLong("expireTime"),
                            archivedCount = data.optInt("archivedCount", 0)
                        )
                    )
                } else {
                    ApiResult.Error("数据解析失败")
                }
            } else {
                ApiResult.Error(json.optString("message", "获取会员状态失败"))
            }
        } catch (e: Exception) {
            Log.e("ApiService", "getMemberStatus error: ${e.message}", e)
            ApiResult.Error("网络连接失败")
        }
    }
}
