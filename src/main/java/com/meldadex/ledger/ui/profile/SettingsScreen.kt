package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.meldadex.ledger.data.AppDatabase
import com.meldadex.ledger.data.PrivacyStore
import com.meldadex.ledger.data.UserPreferences
import theme.AppColors

/**
 * 设置: 关于我们, 用户协议, 隐私政策, 权限说明, 意见反馈 and 账号注销 (which asks to log in first, and
 * otherwise opens the confirmation panel).
 *
 * The graph renders AboutScreen on about_app, HelpScreen (用户协议) on user_agreement and
 * PrivacyPolicyScreen on privacy_policy. The parameters are named by the screen each callback
 * opens, and each row is given the callback of the screen it names.
 */
@Composable
fun SettingsScreen(
    onNavigateBack: () -> Unit,
    onOpenAbout: () -> Unit,
    onOpenUserAgreement: () -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
    onPermissions: () -> Unit,
    onFeedback: () -> Unit
) {
    val context = LocalContext.current
    val userPreferences = remember { UserPreferences.getInstance(context) }
    val privacyStore = remember { PrivacyStore.getInstance(context) }
    val database = remember { AppDatabase.getInstance(context) }
    val userInfo = userPreferences.userInfoFlow.collectAsState()
    // Null while logged out, which the 账号注销 row reads as "log in first".
    val loggedInUser = remember { derivedStateOf { userInfo.value.takeIf { it.isLoggedIn } } }
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val showDeleteAccountDialog = remember { mutableStateOf(false) }

    Scaffold(
        topBar = { ScreenTopBar("设置", onNavigateBack) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = AppColors.background
    ) { padding ->
        SettingsCardContent(
            paddingValues = padding,
            onAbout = onOpenAbout,
            onUserAgreement = onOpenUserAgreement,
            onPrivacyPolicy = onOpenPrivacyPolicy,
            onPermissions = onPermissions,
            onFeedback = onFeedback,
            userState = loggedInUser,
            scope = scope,
            showDeleteAccountDialog = showDeleteAccountDialog,
            snackbarHostState = snackbarHostState
        )
    }

    if (showDeleteAccountDialog.value) {
        Dialog(onDismissRequest = { showDeleteAccountDialog.value = false }) {
            SettingsCardLambda(
                userInfo.value.phone, scope, userInfo, userPreferences, privacyStore, onNavigateBack,
                showDeleteAccountDialog, snackbarHostState, database
            )()
        }
    }
}

/**
 * One settings row: the title and a trailing arrow; a tap calls onClick. Every row passes icon 0
 * and subtitle false, so no icon or subtitle is drawn.
 */
@Composable
fun SettingsItem(title: String, icon: Long, subtitle: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.bodyLarge
        )
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = AppColors.iconTint,
            modifier = Modifier.size(20.dp)
        )
    }
}
