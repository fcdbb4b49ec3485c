/*
 * Loads the app-start announcements and, if any come back, opens the announcement display at its
 * first entry. It reads the current login and membership snapshots and passes them to the nested
 * loader, which runs on the IO dispatcher. It then writes three shared states in order: the list,
 * the index reset to 0, and the show flag last.
 */
package com.meldadex.ledger.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.meldadex.ledger.data.Announcement
import com.meldadex.ledger.data.AnnouncementFetcher
import com.meldadex.ledger.data.AnnouncementManager
import com.meldadex.ledger.data.MemberStore
import com.meldadex.ledger.data.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class AnnouncementLoadEffect (
    private val userManager: UserPreferences,
    private val memberManager: MemberStore,
    private val announcementManager: AnnouncementManager,
    private val showPrivacyDialog: MutableState<Boolean>,
    private val appStartAnnouncements: MutableState<List<Announcement>>,
    private val currentAnnouncementIndex: MutableIntState,
    private val showAnnouncements: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Announcements wait until the privacy dialog is gone.
        if (showPrivacyDialog.value) return
        // The user and member snapshots are read after this half-second wait, so they reflect any
        // change made during it.
        delay(500L)
        val userInfo = userManager.userInfoFlow.value
        val memberInfo = memberManager.memberFlow.value
        // A logged-out user is sent as a null id, whatever id the preferences still hold.
        val userId = if (userInfo.isLoggedIn) userInfo.userId else null
        val isMember = memberInfo.isMember
        // The fetch runs on Dispatchers.IO, and the list is used here after it
        // returns.
        val announcements = withContext(Dispatchers.IO,
            AnnouncementLoader(announcementManager, userId, isMember, "app_start")
        )
        // An empty result leaves all three states untouched, so any earlier list, index or flag
        // stays as it was.
        if (!announcements.isEmpty()) {
            appStartAnnouncements.value = announcements
            currentAnnouncementIndex.intValue = 0
            showAnnouncements.value = true
        }
    }

    /**
     * Its suspend (CoroutineScope) -> List type lets an instance serve directly as withContext's
     * block; the scope argument is unused.
     */
    class AnnouncementLoader (
        private val announcementManager: AnnouncementManager,
        private val userId: Long?,
        private val isMember: Boolean,
        private val location: String
    ) : suspend (CoroutineScope) -> List<Announcement> {
        override suspend fun invoke(scope: CoroutineScope): List<Announcement> {
            return AnnouncementFetcher(announcementManager, userId, isMember, location).fetch()
        }
    }
}
