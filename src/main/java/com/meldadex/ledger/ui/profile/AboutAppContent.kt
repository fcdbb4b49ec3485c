package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * Static about text with no parameters or state.
 */
@Composable
fun CwsAboutAppContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Feature list heading, followed by one bullet line per feature.
        Text(text = "核心功能", style = MaterialTheme.typography.bodyMedium, color = AppColors.textPrimary)
        Text(text = "· 快速记账（收入/支出）", style = MaterialTheme.typography.bodyMedium, color = AppColors.textPrimary)
        Text(text = "· 分摊记账与自动生成", style = MaterialTheme.typography.bodyMedium, color = AppColors.textPrimary)
        Text(text = "· 账目分析（类别占比、趋势）", style = MaterialTheme.typography.bodyMedium, color = AppColors.textPrimary)
        Spacer(modifier = Modifier.height(8.dp))
        // The second heading is styled like the body lines, so only the wider gap above it sets it
        // apart.
        Text(text = "版权声明", style = MaterialTheme.typography.bodyMedium, color = AppColors.textPrimary)
        Text(text = "© 2025 示例应用", style = MaterialTheme.typography.bodyMedium, color = AppColors.textPrimary)
        Text(text = "开发者：示例应用 Team", style = MaterialTheme.typography.bodyMedium, color = AppColors.textPrimary)
    }
}
