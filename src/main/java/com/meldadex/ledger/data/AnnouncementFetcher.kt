/*
 * Produces the announcements for one page: it reuses the cached list while the last successful
 * fetch is recent, otherwise fetches on the IO dispatcher, caching on success and falling back to
 * the cache on error, then passes the list through the manager's page and frequency filter.
 */
package com.meldadex.ledger.data

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnnouncementFetcher(
    private val manager: AnnouncementManager,
    private val userId: Long?,
    private val isMember: Boolean,
    private val triggerPage: String
) : suspend (CoroutineScope) -> List<Announcement> {

    /**
     * The scope argument is ignored, so invoking the object is the same as calling fetch.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Announcement> = fetch()

    suspend fun fetch(): List<Announcement> {
        return try {
            val now = System.currentTimeMillis()
            val lastFetch = manager.prefs.getLong(AnnouncementManager.KEY_LAST_FETCH_TIME, 0)
            // With the 14,400,000 ms interval, a fetch saved three hours ago (10,800,000 ms)
            // reuses the cache, while the default of 0 forces a network fetch on the first run.
            val announcements = if (now - lastFetch < AnnouncementManager.FETCH_INTERVAL_MS) {
                manager.loadCachedAnnouncements()
            } else {
                val result = withContext(Dispatchers.IO) {
                    GetAnnouncementsTask(userId, isMember, manager.apiService).execute()
                }
                when (result) {
                    is ApiResult.Success -> {
                        manager.cacheAnnouncements(result.data)
                        result.data
                    }
                    is ApiResult.Error -> {
                        Log.e("AnnouncementManager", "Failed to fetch announcements: ${result.message}")
                        manager.loadCachedAnnouncements()
                    }
                }
            }
            manager.filterAnnouncements(announcements, triggerPage)
        } catch (e: Exception) {
            // A cancelled caller is not an error: the cancellation goes on to it.
            if (e is CancellationException) throw e
            Log.e("AnnouncementManager", "Error fetching announcements", e)
            emptyList()
        }
    }
}
