/*
 * Root Compose screen that hosts the navigation graph inside a Scaffold whose bottom bar holds
 * three tabs, and layers the privacy dialog, the full-screen policy and agreement pages, and
 * announcement dialogs over it. When the first back stack entry appears, it redirects once to the
 * saved home page. Auto sync is started once through AutoSyncEffect. Announcements are loaded only
 * after the privacy flag is false. The announcement list, its index and its visibility flag are
 * shared state: the loading effect fills them, and the dialog at the bottom steps through them one
 * dismissal at a time.
 */
package com.meldadex.ledger.ui

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.meldadex.ledger.data.Announcement
import com.meldadex.ledger.data.AppDatabase
import com.meldadex.ledger.data.AnnouncementManager
import com.meldadex.ledger.data.HomePageConfigStore
import com.meldadex.ledger.data.HomePageType
import com.meldadex.ledger.data.MemberStore
import com.meldadex.ledger.data.PrivacyStore
import com.meldadex.ledger.data.SyncManager
import com.meldadex.ledger.data.UserPreferences
import com.meldadex.ledger.data.ApiClient
import com.meldadex.ledger.data.repository.TransactionRepository
import com.meldadex.ledger.ui.components.PrivacyDialog
import com.meldadex.ledger.ui.components.PrivacyPolicyFullScreen
import com.meldadex.ledger.ui.components.UserAgreementFullScreen
import kotlinx.coroutines.withContext

@Composable
fun MainScreen() {
    val navController = rememberNavController()
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = currentBackStackEntry?.destination
    // With no destination the route falls back to an empty string. None of the hiding checks below
    // match it, so the bar stays visible, and the Home tab's popUpTo receives that same value.
    val currentRoute = currentDestination?.route ?: ""
    val context = LocalContext.current
    val homePageConfigStore = remember {
        HomePageConfigStore.getInstance(context)
    }
    // Survives recomposition, so the start-page redirect below is attempted at most once while
    // this composable stays in the composition.
    val startDestinationHandled = remember { mutableStateOf(false) }
    val privacyStore = remember {
        PrivacyStore.getInstance(context)
    }
    val showPrivacyDialog = remember {
        // The stored agreement flag is read only when the state is first created; after that, only
        // the agree callback or code holding this state changes it.
        mutableStateOf(!privacyStore.prefs.getBoolean("privacy_agreed", false))
    }
    // The delegate writes into the same state object that is passed to AnnouncementLoadEffect, so
    // a change from either side is seen by both.
    var showPrivacyDialogInit by showPrivacyDialog
    var showPrivacyPolicy by remember { mutableStateOf(false) }
    var showUserAgreement by remember { mutableStateOf(false) }
    val userPreferences = remember {
        UserPreferences.getInstance(context)
    }
    val database = remember {
        AppDatabase.getInstance(context)
    }
    val transactionRepository = remember {
        TransactionRepository.getInstance(context)
    }
    val apiClient = remember {
        ApiClient.getInstance(context)
    }
    val syncManager = remember {
        SyncManager.getInstance(context)
    }
    val announcementManager = remember { AnnouncementManager.getInstance(context) }
    val memberStore = remember { MemberStore.getInstance(context) }
    val announcements = remember { mutableStateOf<List<Announcement>>(emptyList()) }
    // Index into announcements of the one now shown; the dialog appears only while it is below the
    // list size.
    val currentAnnouncementIndex = remember { mutableIntStateOf(0) }
    val showAnnouncementDialog = remember { mutableStateOf(false) }

    rememberCoroutineScope()

    // The key is only whether an entry exists, so moving between entries does not restart the
    // effect; it restarts only on the change from null to non-null.
    LaunchedEffect(currentBackStackEntry == null) {
        // The flag is set before the suspending read, so the redirect is attempted at most once
        // while this state is remembered, and only once the graph holds its start entry.
        if (startDestinationHandled.value || currentBackStackEntry == null) return@LaunchedEffect
        startDestinationHandled.value = true
        // The saved page is already in memory; reading it on the main thread keeps the navigation
        // below on the main thread, which NavController requires.
        val config = withContext(kotlinx.coroutines.Dispatchers.Main) {
            homePageConfigStore.homePageState.value
        }
        // A saved value that is not a HomePageType gives null, and the app stays on the graph's
        // own start page.
        val defaultPage = config as? HomePageType
        if (defaultPage != null && defaultPage.route != Screen.Home.route) {
            navController.navigate(defaultPage.route) {
                // Example: if the saved page is Stats, Stats is pushed with Home kept beneath it,
                // because inclusive is false; back from Stats then returns to Home.
                popUpTo(Screen.Home.route) { inclusive = false }
                launchSingleTop = true
            }
        }
    }

    // 检查自动同步
    LaunchedEffect(Unit) {
        // Key Unit runs this once per entry into the composition; the returned block is invoked
        // with this effect's coroutine scope, so it is cancelled when the screen leaves.
        AutoSyncEffect(userPreferences, syncManager)(this)
    }
    LaunchedEffect(showPrivacyDialogInit) {
        // Runs at start when agreement already exists, or again once the agree callback flips the
        // flag to false; while the dialog shows, it does nothing.
        if (!showPrivacyDialogInit) {
            // 隐私协议已同意，加载公告
            AnnouncementLoadEffect(userPreferences, memberStore, announcementManager, showPrivacyDialog, announcements, currentAnnouncementIndex, showAnnouncementDialog)(this)
        }
    }

    // List order sets the left-to-right tab order.
    val bottomNavItems = listOf(
        Screen.Home,
        Screen.Stats,
        Screen.Profile
    )

    // 以下页面隐藏底部导航栏
    val hidesBottomNav = currentRoute.contains("add_transaction") ||
        currentRoute.contains("edit_transaction") ||
        currentRoute.contains("category_management") ||
        currentRoute.contains("home_page_setting") ||
        currentRoute.contains("field_config") ||
        currentRoute.contains("export") ||
        currentRoute.contains("allocation_rules") ||
        currentRoute.contains("about_app")

    // The checks above match substrings, so any route containing one of those words hides the bar,
    // including routes that carry arguments.
    val showBottomNav = !hidesBottomNav

    Scaffold(
        bottomBar = {
            AnimatedVisibility(
                visible = showBottomNav,
                enter = expandVertically(expandFrom = Alignment.Bottom) + fadeIn(),
                exit = shrinkVertically(shrinkTowards = Alignment.Bottom) + fadeOut()
            ) {
                NavigationBar {
                    // A tab counts as selected when any destination in the current one's parent
                    // hierarchy has its route, so nested destinations keep their tab lit.
                    bottomNavItems.forEach { item ->
                        NavigationBarItem(
                            icon = {
                                val isSelected = currentDestination?.hierarchy?.any { it.route == item.route } == true
                                Icon(
                                    imageVector = if (isSelected) item.iconFilled else item.icon,
                                    contentDescription = item.title
                                )
                            },
                            label = { Text(item.title) },
                            selected = currentDestination?.hierarchy?.any { it.route == item.route } == true,
                            onClick = {
                                // 导航逻辑
                                if (item == Screen.Home) {
                                    // Home pops the route being left, inclusive, so that screen is
                                    // removed from the back stack instead of staying under Home.
                                    navController.navigate(item.route) {
                                        popUpTo(currentRoute) { inclusive = true }
                                        launchSingleTop = true
                                        restoreState = true
                                    }
                                } else {
                                    // Other tabs keep the existing back stack; restoreState brings
                                    // back a tab's saved state if it has any.
                                    navController.navigate(item.route) {
                                        launchSingleTop = true
                                        restoreState = true
                                    }
                                }

                            }
                        )
                    }
                }
            }
        }
    ) { padding ->
        MainScaffoldContent(navController).invoke(padding, currentComposer, 0)
    }
    // Composed after the Scaffold so it overlays the content. Agreeing stores the flag before
    // hiding the dialog, and hiding it triggers the announcement effect. Declining finishes the
    // activity only when the context is an Activity; otherwise nothing happens.
    if (showPrivacyDialogInit) {
        PrivacyDialog(
            onAgree = {
                privacyStore.setAgreed()
                showPrivacyDialogInit = false
            },
            onDecline = {
                (context as? Activity)?.finish()
            },
            onShowPrivacyPolicy = { showPrivacyPolicy = true },
            onShowUserAgreement = { showUserAgreement = true }
        )
    }
    if (showPrivacyPolicy) {
        // Composed after the privacy dialog and filling the screen so the policy text covers it;
        // going back only clears this flag, leaving the dialog's state as it was.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            PrivacyPolicyFullScreen(onBack = { showPrivacyPolicy = false })
        }
    }
    if (showUserAgreement) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            UserAgreementFullScreen(onBack = { showUserAgreement = false })
        }
    }
    // 公告弹窗
    if (showAnnouncementDialog.value && currentAnnouncementIndex.intValue < announcements.value.size) {
        // The bounds check above keeps this index inside the list.
        val currentAnnouncement = announcements.value[currentAnnouncementIndex.intValue]
        AnnouncementDialog(
            announcement = currentAnnouncement,
            onDismiss = {
                announcementManager.recordShown(currentAnnouncement.msgId, currentAnnouncement.frequency)
                val nextIndex = currentAnnouncementIndex.intValue + 1
                currentAnnouncementIndex.intValue = nextIndex
                if (nextIndex >= announcements.value.size) {
                    // Each dismissal records the shown announcement before advancing. Example:
                    // with two announcements, the first dismissal sets the index to 1 and the
                    // dialog stays; the second sets it to 2, which is not below 2, so the dialog
                    // hides.
                    showAnnouncementDialog.value = false
                }
            }
        )
    }
}
