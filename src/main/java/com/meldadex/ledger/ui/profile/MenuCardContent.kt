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
 * Menu list for the profile screen. Each callback is wired to exactly one row, and rows render top
 * to bottom in call order.
 */
class MenuCardContent(
    private val onHomeSettings: () -> Unit,
    private val onCategoryManage: () -> Unit,
    private val onHomeFieldConfig: () -> Unit,
    private val onExportLedger: () -> Unit,
    private val showBadge: Boolean,
    private val isMember: Boolean,
    private val onMemberClick: () -> Unit,
    private val onSplitRuleInfo: () -> Unit,
    private val onAboutClick: () -> Unit,
    private val onFeedbackClick: () -> Unit,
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
            // Reordering these calls reorders the visible menu.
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
            // The sync row gets the badge flag and member state. Its click goes to onMemberClick,
            // not to a sync-specific handler.
            syncItem(showBadge, isMember, onMemberClick)
            profileItem(
                icon = Icons.AutoMirrored.Filled.List,
                title = "分摊规则说明",
                onClick = onSplitRuleInfo
            )
            // onAboutClick and onFeedbackClick are passed only into this item. No separate about
            // or feedback rows are built here.
            loginLogoutItem(showBadge, onAboutClick, onFeedbackClick)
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
