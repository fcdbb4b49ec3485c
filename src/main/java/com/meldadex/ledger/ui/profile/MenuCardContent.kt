/*
 * Lays out the profile menu as one top-aligned column of rows, each forwarding one constructor
 * callback as its click handler. Rows come in a fixed order. The sync and login/logout rows sit
 * among the plain items and take isLoggedIn and isSyncing.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Each row has its own callback. isLoggedIn feeds both the sync row and the login/logout row,
 * while isSyncing feeds only the sync row.
 */
class MenuCardContent(
    private val onHomeSettings: () -> Unit,
    private val onCategoryManage: () -> Unit,
    private val onHomeFieldConfig: () -> Unit,
    private val onExportLedger: () -> Unit,
    private val isLoggedIn: Boolean,
    private val isSyncing: Boolean,
    private val onSyncClick: () -> Unit,
    private val onSplitRuleInfo: () -> Unit,
    private val onLoginClick: () -> Unit,
    private val onLogoutClick: () -> Unit,
    private val onShareClick: () -> Unit,
    private val onSettingsClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first four rows and the split-rule row use the same list icon and differ only in
            // title and callback.
            profileItem(
                icon = Icons.AutoMirrored.Filled.List,
                title = "首页设置",
                onClick = onHomeSettings
            )
            profileItem(
                icon = Icons.AutoMirrored.Filled.List,
                title = "类别管理",
                onClick = onCategoryManage
            )
            profileItem(
                icon = Icons.AutoMirrored.Filled.List,
                title = "首页字段配置",
                onClick = onHomeFieldConfig
            )
            profileItem(
                icon = Icons.AutoMirrored.Filled.List,
                title = "导出账目",
                onClick = onExportLedger
            )
            // The sync row gets the login and syncing state; its click goes to onSyncClick.
            syncItem(isLoggedIn, isSyncing, onSyncClick)
            profileItem(
                icon = Icons.AutoMirrored.Filled.List,
                title = "分摊规则说明",
                onClick = onSplitRuleInfo
            )
            // One row for both login and logout; which one it shows depends on isLoggedIn.
            loginLogoutItem(isLoggedIn, onLoginClick, onLogoutClick)
            // The last two rows use the share and settings icons instead of the list icon.
            profileItem(
                icon = Icons.Default.Share,
                title = "推荐给好友",
                onClick = onShareClick
            )
            profileItem(
                icon = Icons.Default.Settings,
                title = "设置",
                onClick = onSettingsClick
            )
        }
    }
}
