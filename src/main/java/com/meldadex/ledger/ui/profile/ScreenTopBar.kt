/*
 * Provides the top bar that sub-screens such as 设置, 权限说明 and 开通会员 share: the caller passes a title
 * and onBack, and the bar draws them in AppColors.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import theme.AppColors

/** Top bar of the profile's sub-screens: a back arrow (返回) that calls onBack, and the title. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenTopBar(title: String, onBack: () -> Unit) {
    TopAppBar(
        title = { Text(title, color = AppColors.titleColor) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The AutoMirrored arrow flips in right-to-left layouts; 返回 is the label that
                // accessibility services read.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = AppColors.iconTint)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.topBarContainer)
    )
}
