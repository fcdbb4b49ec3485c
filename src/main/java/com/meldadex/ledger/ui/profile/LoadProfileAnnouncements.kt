/*
 * Loads profile-screen announcements on the IO dispatcher and, only when some come back, writes
 * them into the caller's Compose state, resets the index and turns the display on. Login and
 * membership are read once, before the fetch starts.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.meldadex.ledger.data.Announcement
import com.meldadex.ledger.data.AnnouncementFetcher
import com.meldadex.ledger.data.AnnouncementManager
import com.meldadex.ledger.data.MemberInfo
import com.meldadex.ledger.data.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadProfileAnnouncements(
    announcementManager: AnnouncementManager,
    userInfo: State<UserInfo>,
    memberInfo: State<MemberInfo>,
    profileAnnouncements: MutableState<List<Announcement>>,
    currentAnnouncementIndex: MutableIntState,
    showAnnouncements: MutableState<Boolean>
) {
    // A logged-out user is passed as a null id, not whatever userId happens to hold.
    val uid = if (userInfo.value.isLoggedIn) userInfo.value.userId else null
    val isMember = memberInfo.value.isMember

    // 在 IO 线程获取公告
    val announcements = withContext(Dispatchers.IO) {
        AnnouncementFetcher(announcementManager, uid, isMember, "profile").fetch()
    }

    // On an empty result nothing is written, so the list, index and visibility already shown stay
    // as they were.
    if (announcements.isNotEmpty()) {
        profileAnnouncements.value = announcements
        currentAnnouncementIndex.intValue = 0
        showAnnouncements.value = true
    }
}
