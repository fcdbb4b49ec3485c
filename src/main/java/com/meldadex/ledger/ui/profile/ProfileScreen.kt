/*
 * Builds the profile tab: a user card, a member entry card, a menu card and a snackbar host
 * stacked in one column, with login, nickname, logout and announcement dialogs drawn on top. User,
 * member and sync data come from shared singletons. User and member values are collected as
 * Compose state, so the screen recomposes when they change. Remembered boolean flags decide which
 * dialog is open. Click handlers set those flags, or launch coroutines in the screen's scope that
 * call the API and preferences stores and then report the outcome in the snackbar. A one-time
 * effect fetches pending announcements and shows them one after another.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldadex.ledger.data.Announcement
import com.meldadex.ledger.data.AnnouncementManager
import com.meldadex.ledger.data.AppDatabase
import com.meldadex.ledger.data.MemberStore
import com.meldadex.ledger.data.OnboardingStore
import com.meldadex.ledger.data.SyncManager
import com.meldadex.ledger.data.UserInfo
import com.meldadex.ledger.data.UserPreferences
import com.meldadex.ledger.data.repository.TransactionRepository
import com.meldadex.ledger.ui.AnnouncementDialog
import com.meldadex.ledger.ui.components.EditNicknameDialog
import com.meldadex.ledger.ui.components.LoginDialog
import kotlinx.coroutines.launch
import com.meldadex.ledger.data.AnnouncementFetcher
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.ApiResult
import theme.AppColors

/**
 * 我的页面：用户信息卡、会员入口、菜单卡，以及登录 / 修改昵称 / 退出登录 / 公告弹窗
 */
@Composable
fun ProfileScreen(
    onCategoryManage: () -> Unit,
    onHomeSettings: () -> Unit,
    onHomeFieldConfig: () -> Unit,
    onExportLedger: () -> Unit,
    onSplitRuleInfo: () -> Unit,
    onSettingsClick: () -> Unit,
    onLoginConfirm: () -> Unit
) {
    val context = LocalContext.current
    // The user info is collected as state, so a login, logout or nickname change saved through
    // userPrefs recomposes the card, the menu and the dialogs.
    val userPrefs = remember { UserPreferences.getInstance(context) }
    val userInfo by userPrefs.userInfoFlow.collectAsState()

    val onboardingStore = remember { OnboardingStore.getInstance(context) }

    // MemberStore - 监听会员状态
    val memberStore = remember { MemberStore.getInstance(context) }
    // memberInfo feeds the member entry card. The visibility check further down reads
    // memberStore.memberState directly instead.
    val memberInfo by memberStore.memberFlow.collectAsState()

    val database = remember { AppDatabase.getInstance(context) }
    val repository = remember { TransactionRepository.getInstance(context) }

    val apiClient = remember { ApiClient.getInstance(context) }
    // The manager is remembered, so it is built once while the screen stays in composition. The
    // same instance serves the menu's sync item and the sync that runs after login.
    val syncManager = remember { SyncManager.create(context, repository, userPrefs, apiClient) }
    // 订阅同步状态
    syncManager.syncState.collectAsState()

    val snackbarHostState = remember { SnackbarHostState() }
    // Coroutines launched from this scope are cancelled when the screen leaves composition. This
    // includes a sync or nickname update that is still running.
    val coroutineScope = rememberCoroutineScope()

    // «公告系统»
    val announcementManager = remember { AnnouncementManager.getInstance(context) }
    // The announcement queue: the fetched list, the position of the one on screen, and a flag. The
    // dialog shows only while the flag is true and the index is inside the list.
    var pendingAnnouncements by remember { mutableStateOf<List<Announcement>>(emptyList()) }
    var announcementIndex by remember { mutableIntStateOf(0) }
    var showAnnouncement by remember { mutableStateOf(false) }
    // The effect is keyed on Unit, so it runs once each time the screen enters composition. It
    // uses the login and member values current at that moment, and logging in later does not
    // refetch. An empty result leaves the dialog hidden.
    LaunchedEffect(Unit) {
        // A logged-out user is passed as a null user id.
        val pending = AnnouncementFetcher(announcementManager, userInfo.userId.takeIf { userInfo.isLoggedIn }, memberInfo.isMember, "profile").fetch()
        if (pending.isNotEmpty()) {
            pendingAnnouncements = pending
            showAnnouncement = true
        }
    }
    // «公告系统 end»

    val showLoginDialog = remember { mutableStateOf(false) }
    val showEditNicknameDialog = remember { mutableStateOf(false) }
    val showLogoutDialog = remember { mutableStateOf(false) }
    // The menu sync and the post-login sync share this flag. While it is true, the sync item shows
    // a spinner and ignores taps.
    val isSyncing = remember { mutableStateOf(false) }

    // The tips run only when the onboarding store allows them. They run in their own effect,
    // separate from the announcement fetch.
    LaunchedEffect(Unit) {
        if (onboardingStore.shouldShowStartupTips()) {
            showProfileTips(onboardingStore, snackbarHostState)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only an 11-character phone is masked. For example, 13812345678 keeps substring(0, 3) =
        // 138 and substring(7) = 5678, giving 138****5678. Any other length, including empty, is
        // passed through unchanged.
        UserInfoCard(
            isLoggedIn = userInfo.isLoggedIn,
            nickname = userInfo.nickname,
            // 11 位手机号中间四位打码
            phone = userInfo.phone.takeIf { it.length == 11 }?.let {
                "${it.substring(0, 3)}****${it.substring(7)}"
            } ?: userInfo.phone,
            onLogin = { showLoginDialog.value = true },
            onEdit = { showEditNicknameDialog.value = true }
        )

        // ── 会员入口 ──
        // 会员始终显示；非会员需首次打开满 7 天后才显示
        val showMemberCard = if (!memberStore.memberState.value.isMember) {
            // A stored value of 0 means no first-open time was recorded. In that case a non-member
            // never sees the card.
            val firstOpenTime = memberStore.prefs.getLong("first_open_time", 0L)
            // The difference in milliseconds is divided by 86,400,000 using integer division, so
            // only whole days count. For example, 6.9 days gives 6 and the card stays hidden; 7.0
            // days gives 7 and it appears.
            firstOpenTime != 0L &&
                (System.currentTimeMillis() - firstOpenTime) / (1000 * 60 * 60 * 24) >= 7L
        } else {
            true
        }

        if (showMemberCard) {
            // A logged-in tap hands off to onLoginConfirm. A logged-out tap opens the login dialog
            // instead, so the card acts as a login prompt.
            MemberEntryCard(
                isLoggedIn = userInfo.isLoggedIn,
                isMember = memberInfo.isMember,
                memberTypeName = memberInfo.getMemberTypeName(),
                daysRemaining = memberInfo.getRemainingDays(),
                expiredCount = memberInfo.archivedCount,
                onClick = {
                    if (userInfo.isLoggedIn) {
                        onLoginConfirm()
                    } else {
                        showLoginDialog.value = true
                    }
                }
            )
        }

        MenuCard(
            isLoggedIn = userInfo.isLoggedIn,
            isSyncing = isSyncing.value,
            onHomeSettings = onHomeSettings,
            onCategoryManage = onCategoryManage,
            onHomeFieldConfig = onHomeFieldConfig,
            onExportLedger = onExportLedger,
            onSplitRuleInfo = onSplitRuleInfo,
            onSyncClick = {
                if (!userInfo.isLoggedIn) {
                    // A logged-out user only gets the hint; no sync is attempted.
                    coroutineScope.launch {
                        snackbarHostState.showSnackbar("请先登录")
                    }
                } else {
                    coroutineScope.launch {
                        // The flag is set before the suspending sync starts, so the item is
                        // disabled for the whole call.
                        isSyncing.value = true
                        // A thrown exception is turned into false, so the failure message appears
                        // instead of the coroutine ending with an error.
                        val success = try {
                            syncManager.syncToCloud()
                        } catch (e: Exception) {
                            false
                        } finally {
                            // The flag is cleared in finally, before the snackbar. showSnackbar
                            // suspends until the message is dismissed, so the spinner stops as
                            // soon as the sync ends.
                            isSyncing.value = false
                        }
                        snackbarHostState.showSnackbar(if (success) "同步完成" else "同步失败，请稍后重试")
                    }
                }
            },
            onLoginClick = { showLoginDialog.value = true },
            onLogoutClick = { showLogoutDialog.value = true },
            onShareClick = { shareApp(context) },
            onSettingsClick = onSettingsClick
        )

        SnackbarHost(hostState = snackbarHostState)
    }

    // ── 登录 ──
    if (showLoginDialog.value) {
        // The arguments are positional: first the dismiss callback, then the callback that
        // receives the logged-in user.
        LoginDialog(
            { showLoginDialog.value = false },
            { loggedInUser: UserInfo ->
                coroutineScope.launch {
                    // The user info is saved before the dialog closes and before the sync starts.
                    // The rest of the screen therefore already shows the logged-in state during
                    // the sync.
                    userPrefs.saveUserInfo(loggedInUser)
                    showLoginDialog.value = false
                    isSyncing.value = true
                    try {
                        // The sync result is ignored and any exception is swallowed, so "登录成功"
                        // appears whether or not the sync worked.
                        syncManager.syncToCloud()
                    } catch (e: Exception) {
                        // 登录后的首次同步失败不影响登录结果
                    } finally {
                        isSyncing.value = false
                    }
                    snackbarHostState.showSnackbar("登录成功")
                }
            }
        )
    }

    // ── 修改昵称 ──
    if (showEditNicknameDialog.value) {
        // The arguments are positional: the current nickname as the initial value, the dismiss
        // callback, then the confirm callback with the new text.
        EditNicknameDialog(
            userInfo.nickname,
            { showEditNicknameDialog.value = false },
            { newNickname: String ->
                coroutineScope.launch {
                    // The server is updated before local storage. If it fails, its message shows
                    // and the coroutine ends here, leaving the local nickname unchanged and the
                    // dialog open.
                    val result = apiClient.updateUserInfo(userInfo.userId, newNickname)
                    if (result is ApiResult.Error) {
                        snackbarHostState.showSnackbar(result.message)
                        return@launch
                    }
                    // This step is reached only after the server call returned something other
                    // than ApiResult.Error. The dialog closes only in that case.
                    userPrefs.updateNickname(newNickname)
                    showEditNicknameDialog.value = false
                    snackbarHostState.showSnackbar("昵称已修改")
                }
            }
        )
    }

    // ── 退出登录确认 ──
    if (showLogoutDialog.value) {
        AlertDialog(
            onDismissRequest = { showLogoutDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    coroutineScope.launch {
                        // The dialog closes after logout() returns, and the message is shown after
                        // that. Repeated taps while the logout runs can launch more coroutines.
                        userPrefs.logout()
                        showLogoutDialog.value = false
                        snackbarHostState.showSnackbar("已退出登录")
                    }
                }) {
                    Text("确定")
                }
            },
            dismissButton = {
                TextButton(onClick = { showLogoutDialog.value = false }) {
                    Text("取消")
                }
            },
            title = { Text("退出登录") },
            text = { Text("确定要退出当前账号吗？") }
        )
    }

    // ── 公告弹窗 ──
    if (showAnnouncement && announcementIndex < pendingAnnouncements.size) {
        // Example with two pending announcements: index 0 is shown first. Its dismissal records it
        // and moves to index 1. The next dismissal gives nextIndex 2, which is not below 2, so the
        // flag turns off and the index stays at 1.
        val announcement = pendingAnnouncements[announcementIndex]
        AnnouncementDialog(
            announcement,
            {
                // Each announcement is recorded with its msgId and frequency when it is dismissed,
                // not when it is first shown.
                announcementManager.recordShown(announcement.msgId, announcement.frequency)
                val nextIndex = announcementIndex + 1
                if (nextIndex < pendingAnnouncements.size) {
                    announcementIndex = nextIndex
                } else {
                    showAnnouncement = false
                }
            }
        )
    }
}

/**
 * 用户信息卡片：未登录时点击整卡进入登录
 */
@Composable
fun UserInfoCard(
    isLoggedIn: Boolean,
    nickname: String,
    phone: String,
    onLogin: () -> Unit,
    onEdit: () -> Unit
) {
    // The whole card reacts to a tap only when logged out. When logged in, the tap does nothing,
    // and editing goes through onEdit inside the content.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { if (!isLoggedIn) onLogin() },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The content receives the negated login flag as its first argument, together with both
        // callbacks.
        UserInfoCardContent(!isLoggedIn, onEdit, onLogin, nickname, phone)
    }
}

/**
 * 会员入口卡片：会员时使用浅绿底色
 */
@Composable
fun MemberEntryCard(
    isLoggedIn: Boolean,
    isMember: Boolean,
    memberTypeName: String,
    daysRemaining: Int,
    expiredCount: Int,
    onClick: () -> Unit
) {
    // The three colors are fixed here and passed down to the content. memberBorder also serves as
    // the card's container color for members.
    val memberColor = AppColors.accent
    val memberSubColor = Color(0xFF2E7D32)
    val memberBorder = Color(0xFFE8F5E9)

    // This card has no elevation setting and is clickable in every state; the onClick passed in
    // decides what a tap does.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isMember) memberBorder else AppColors.cardBackground
        )
    ) {
        // The content function is called with the card's values, and the composable it returns is
        // invoked right away in this card's scope. isLoggedIn is not forwarded.
        MemberEntryCardContent(isMember, memberColor, memberBorder, memberTypeName, memberSubColor, daysRemaining, expiredCount)()
    }
}

/**
 * 菜单卡片
 */
@Composable
fun MenuCard(
    isLoggedIn: Boolean,
    isSyncing: Boolean,
    onHomeSettings: () -> Unit,
    onCategoryManage: () -> Unit,
    onHomeFieldConfig: () -> Unit,
    onExportLedger: () -> Unit,
    onSplitRuleInfo: () -> Unit,
    onSyncClick: () -> Unit,
    onLoginClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onShareClick: () -> Unit,
    onSettingsClick: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // Every flag and callback is forwarded positionally to the content builder, and the
        // composable it returns is invoked right away.
        MenuCardContent(onHomeSettings, onCategoryManage, onHomeFieldConfig, onExportLedger, isLoggedIn, isSyncing, onSyncClick, onSplitRuleInfo, onLoginClick, onLogoutClick, onShareClick, onSettingsClick)()
    }
}

/**
 * 通用菜单项：图标 + 标题 + 右侧箭头
 */
@Composable
fun profileItem(
    icon: ImageVector,
    title: String,
    onClick: () -> Unit
) {
    val accent = AppColors.accent
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Giving the inner row weight(1f) lets it take all the spare width, which pushes the
        // trailing icon to the right edge.
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.weight(1f)) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = accent,
                modifier = Modifier.size(20.dp).padding(end = 8.dp)
            )
            Text(
                text = title,
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.textPrimary
            )
        }
        // The trailing icon is purely decorative and has no content description, so screen readers
        // read only the title.
        Icon(
            Icons.Filled.ArrowDropDown,
            contentDescription = null,
            tint = Color(0xFFB0B0B0),
            modifier = Modifier.size(16.dp)
        )
    }
}

/**
 * 云端同步项：同步中显示进度且不可点击，否则显示提示文字
 */
@Composable
fun syncItem(
    isLoggedIn: Boolean,
    isSyncing: Boolean,
    onClick: () -> Unit
) {
    val accent = AppColors.accent
    // Turning off clickable while syncing stops repeated taps from launching overlapping syncs.
    // The icon and title stay visible.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !isSyncing) { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.weight(1f)) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.List,
                contentDescription = null,
                tint = accent,
                modifier = Modifier.size(20.dp).padding(end = 8.dp)
            )
            Text(
                text = "同步数据到云端",
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.textPrimary
            )
            Spacer(Modifier.width(8.dp))
            // The spinner replaces the hint text while syncing. Otherwise the hint depends on
            // login state, but a tap still reaches onClick either way.
            if (isSyncing) {
                CircularProgressIndicator(
                    modifier = Modifier.size(14.dp),
                    strokeWidth = 2.dp,
                    color = accent
                )
            } else {
                Text(
                    text = if (isLoggedIn) "点击同步" else "请先登录",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.textSecondary
                )
            }
        }
        Icon(
            Icons.Filled.ArrowDropDown,
            contentDescription = null,
            tint = Color(0xFFB0B0B0),
            modifier = Modifier.size(16.dp)
        )
    }
}

/**
 * 登录 / 退出登录项：已登录显示"退出登录"，未登录显示"登录"及说明
 */
@Composable
fun loginLogoutItem(
    isLoggedIn: Boolean,
    onLogin: () -> Unit,
    onLogout: () -> Unit
) {
    val accent = AppColors.accent
    // One tap handler serves both states: it calls onLogout when logged in and onLogin otherwise.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { if (isLoggedIn) onLogout() else onLogin() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When logged in, the row has no weight, so SpaceBetween separates the label from the
        // trailing icon.
        if (isLoggedIn) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.List,
                    contentDescription = null,
                    tint = accent,
                    modifier = Modifier.size(20.dp).padding(end = 8.dp)
                )
                Text(
                    text = "退出登录",
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.textPrimary
                )
            }
        } else {
            // When logged out, the weighted row holds the label and the explanatory text, and
            // fills the width before the icon.
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.weight(1f)) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.List,
                    contentDescription = null,
                    tint = accent,
                    modifier = Modifier.size(20.dp).padding(end = 8.dp)
                )
                Text(
                    text = "登录",
                    style = MaterialTheme.typography.bodyMedium,
                    color = accent
                )
                Spacer(Modifier.size(8.dp))
                Text(
                    text = "登录保障数据安全，多设备同步查看",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.textSecondary,
                    fontSize = 11.sp
                )
            }
        }
        // The same trailing icon is drawn in both states, so the item's right edge looks the same
        // after login or logout.
        Icon(
            Icons.Filled.ArrowDropDown,
            contentDescription = null,
            tint = Color(0xFFB0B0B0),
            modifier = Modifier.size(16.dp)
        )
    }
}
