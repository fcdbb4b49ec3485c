/*
 * Requests the announcements meant for a user and membership state, then maps each JSON entry into
 * an Announcement with defaults for absent fields. userId is optional and is only added to the
 * query when present. A true "success" with no announcements array still counts as success with an
 * empty list. A false flag yields the server message, and any exception yields a fixed network
 * Error.
 */
package com.meldadex.ledger.data

import android.util.Log
import okhttp3.Request
import org.json.JSONObject

class GetAnnouncementsTask(
    private val userId: Long?,
    private val isMember: Boolean,
    private val service: ApiClient
) {
    suspend fun execute(): ApiResult<List<Announcement>> {
        return try {
            val urlBuilder = StringBuilder("https://api.sample-app.example/api/announcements?")
            if (userId != null) {
                // The trailing ampersand is safe because isMember is always appended next: for
                // userId 42 and isMember true the query is "userId=42&isMember=true", and for a
                // null userId it is just "isMember=true".
                urlBuilder.append("userId=$userId&")
            }
            urlBuilder.append("isMember=$isMember")

            val request = Request.Builder()
                .url(urlBuilder.toString())
                .get()
                .build()

            val response = service.httpClient.newCall(request).execute()
            val responseBody = response.body?.string() ?: ""
            val json = JSONObject(responseBody)

            if (json.optBoolean("success", false)) {
                val dataObj = json.optJSONObject("data")
                val announcementsArray = dataObj?.optJSONArray("announcements")

                if (announcementsArray != null) {
                    val announcements = mutableListOf<Announcement>()
                    for (i in 0 until announcementsArray.length()) {
                        val item = announcementsArray.getJSONObject(i)
                        val triggerPagesArray = item.optJSONArray("triggerPages")
                        val triggerPages = mutableListOf<String>()
                        // A missing triggerPages array leaves the list empty rather than failing
                        // the item.
                        if (triggerPagesArray != null) {
                            for (j in 0 until triggerPagesArray.length()) {
                                triggerPages.add(triggerPagesArray.getString(j))
                            }
                        }

                        announcements.add(
                            Announcement(
                                msgId = item.optString("msgId", ""),
                                title = item.optString("title", ""),
                                content = item.optString("content", ""),
                                buttonText = item.optString("buttonText", "我知道了"),
                                triggerPages = triggerPages,
                                frequency = item.optString("frequency", "once"),
                                priority = item.optInt("priority", 10)
                            )
                        )
                    }
                    ApiResult.Success(announcements)
                } else {
                    // Reached when "data" or its "announcements" array is missing, so callers
                    // cannot tell that case apart from a real empty list.
                    ApiResult.Success(emptyList())
                }
            } else {
                ApiResult.Error(json.optString("message", "获取公告失败"))
            }
        } catch (e: Exception) {
            Log.e("ApiService", "getAnnouncements error: ${e.message}", e)
            ApiResult.Error("网络连接失败")
        }
    }
}
