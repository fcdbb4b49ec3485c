/*
 * Fetches home-page announcements on the IO dispatcher and, when any come back, publishes them to
 * state and shows them from the first one. The user and member flows are read once per call for
 * their current values.
 */
package com.meldadex.ledger.ui.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.meldadex.ledger.data.Announcement
import com.meldadex.ledger.data.AnnouncementFetcher
import com.meldadex.ledger.data.AnnouncementManager
import com.meldadex.ledger.data.MemberStore
import com.meldadex.ledger.data.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ── 加载公告 ──

class HomeAnnouncementsLoader(
    private val userManager: UserPreferences,
    private val memberManager: MemberStore,
    private val announcementManager: AnnouncementManager,
    private val homeAnnouncements: MutableState<List<Announcement>>,
    private val currentAnnouncementIndex: MutableIntState,
    private val showAnnouncements: MutableState<Boolean>
) {
    /**
     * Suspends until the fetch finishes; an empty result leaves the current list, index and
     * visibility flag untouched.
     */
    suspend operator fun invoke() {
        val user = userManager.userInfoFlow.value
        val member = memberManager.memberFlow.value
        // A logged-out user is passed as a null id, and AnnouncementFetcher serves as the block
        // run under Dispatchers.IO.
        val announcements = withContext(
            Dispatchers.IO,
            AnnouncementFetcher(
                manager = announcementManager,
                userId = if (user.isLoggedIn) user.userId else null,
                isMember = member.isMember,
                triggerPage = "home"
            )
        )
        if (announcements.isNotEmpty()) {
            homeAnnouncements.value = announcements
            // The index is reset before the flag is set, so display starts at the first entry of
            // the new list rather than at a stale position.
            currentAnnouncementIndex.intValue = 0
            showAnnouncements.value = true
        }
    }
}
