/*
 * Keeps announcements in private shared preferences and decides which ones a page may show. The
 * fetcher reads the last fetch time, then either loads the cached JSON array or caches a fresh
 * list, and runs the result through the page and frequency filter. The UI later calls recordShown,
 * so the filter hides what was already shown. Once and daily marks live in preferences and survive
 * restarts, while session marks live only in this object's memory. One instance per process is
 * built from the application context.
 */
package com.meldadex.ledger.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 公告管理器：负责获取、缓存和筛选公告，并记录公告的展示情况
 */
class AnnouncementManager private constructor(context: Context) {

    internal val prefs: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME, Context.MODE_PRIVATE
    )

    internal val apiService: ApiClient = ApiClient.getInstance(context)

    private val announcementsFlow = MutableStateFlow<List<Announcement>>(emptyList())

    /**
     * Message ids shown under the session frequency, held only in memory, so they clear when the
     * process restarts.
     */
    private val shownSessionIds = mutableSetOf<String>()

    /**
     * 按触发页面和展示频率筛选公告，最多返回 [MAX_ANNOUNCEMENTS_PER_PAGE] 条
     */
    internal fun filterAnnouncements(announcements: List<Announcement>, triggerPage: String): List<Announcement> {
        // A page gets at most three announcements, highest priority first: if priorities 5, 30, 10
        // and 20 all match, the result is 30, 20, 10. Any frequency not listed here always passes.
        return announcements
            .filter { it.triggerPages.contains(triggerPage) }
            .filter { announcement ->
                when (announcement.frequency) {
                    FREQUENCY_ONCE -> {
                        val shownIds = prefs.getStringSet(KEY_SHOWN_ONCE, emptySet()) ?: emptySet()
                        !shownIds.contains(announcement.msgId)
                    }
                    FREQUENCY_DAILY -> {
                        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                        // The stored value is the date of the last showing, so the announcement
                        // comes back as soon as today's formatted date differs from it.
                        prefs.getString(KEY_SHOWN_DAILY_PREFIX + announcement.msgId, null) != today
                    }
                    FREQUENCY_EVERY_TIME -> true
                    FREQUENCY_SESSION -> !shownSessionIds.contains(announcement.msgId)
                    else -> true
                }
            }
            .sortedByDescending { it.priority }
            .take(MAX_ANNOUNCEMENTS_PER_PAGE)
    }

    internal fun loadCachedAnnouncements(): List<Announcement> {
        // With no cache yet this returns an empty list, and a malformed entry or a missing
        // required field makes the whole cache parse as empty.
        val cached = prefs.getString(KEY_CACHED_ANNOUNCEMENTS, null) ?: return emptyList()
        return try {
            val array = JSONArray(cached)
            (0 until array.length()).map { index ->
                val obj = array.getJSONObject(index)
                val pagesArray = obj.getJSONArray("triggerPages")
                val triggerPages = (0 until pagesArray.length()).map { pagesArray.getString(it) }
                // Optional fields fall back to defaults here, such as frequency once and priority
                // 10 when they are absent.
                Announcement(
                    obj.getString("msgId"),
                    obj.getString("title"),
                    obj.getString("content"),
                    obj.optString("buttonText", "我知道了"),
                    triggerPages,
                    obj.optString("frequency", FREQUENCY_ONCE),
                    obj.optInt("priority", 10)
                )
            }
        } catch (e: Exception) {
            Log.e("AnnouncementManager", "Error parsing cached announcements", e)
            emptyList()
        }
    }

    internal fun cacheAnnouncements(announcements: List<Announcement>) {
        val array = JSONArray()
        announcements.forEach { announcement ->
            val obj = JSONObject().apply {
                put("msgId", announcement.msgId)
                put("title", announcement.title)
                put("content", announcement.content)
                put("buttonText", announcement.buttonText)
                put("triggerPages", JSONArray(announcement.triggerPages))
                put("frequency", announcement.frequency)
                put("priority", announcement.priority)
            }
            array.put(obj)
        }
        // The fetch time is saved only here, so a failed network fetch leaves the old time in
        // place and the next call tries the network again.
        prefs.edit()
            .putString(KEY_CACHED_ANNOUNCEMENTS, array.toString())
            .putLong(KEY_LAST_FETCH_TIME, System.currentTimeMillis())
            .apply()
    }

    fun recordShown(msgId: String, frequency: String) {
        when (frequency) {
            FREQUENCY_ONCE -> {
                // The set is copied because the instance returned by getStringSet must not be
                // modified.
                val ids = prefs.getStringSet(KEY_SHOWN_ONCE, emptySet())?.toMutableSet()
                    ?: mutableSetOf()
                ids.add(msgId)
                prefs.edit().putStringSet(KEY_SHOWN_ONCE, ids).apply()
            }
            FREQUENCY_DAILY -> {
                val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                prefs.edit().putString(KEY_SHOWN_DAILY_PREFIX + msgId, today).apply()
            }
            FREQUENCY_SESSION -> {
                shownSessionIds.add(msgId)
            }
            FREQUENCY_EVERY_TIME -> { /* 总是显示，不标记 */ }
        }
    }

    companion object {
        @Volatile
        private var instance: AnnouncementManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is built, and
         * the second check inside the lock stops two threads from creating separate instances.
         */
        fun getInstance(context: Context): AnnouncementManager = instance ?: synchronized(this) {
            instance ?: AnnouncementManager(context.applicationContext).also { instance = it }
        }

        private const val PREFS_NAME = "announcement_prefs"
        private const val KEY_SHOWN_ONCE = "shown_once_ids"
        private const val KEY_SHOWN_DAILY_PREFIX = "shown_daily_"
        private const val KEY_CACHED_ANNOUNCEMENTS = "cached_announcements"
        internal const val KEY_LAST_FETCH_TIME = "last_fetch_time"
        internal const val FETCH_INTERVAL_MS = 4 * 60 * 60 * 1000L
        const val FREQUENCY_ONCE = "once"
        const val FREQUENCY_DAILY = "daily"
        const val FREQUENCY_SESSION = "session"
        const val FREQUENCY_EVERY_TIME = "every_time"
        private const val MAX_ANNOUNCEMENTS_PER_PAGE = 3
    }
}
