/*
 * Shows one explanatory paragraph about the permissions the app may request. The paragraph spans
 * the full width with 16dp padding and uses bodyMedium in the theme's body color with a 22sp line
 * height. It takes no parameters and holds no state.
 */
package com.meldadex.ledger.ui.profile

import theme.AppColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ColumnScope.PermissionInfoSection() {
    // spacedBy(8.dp) only separates children, so with the single Text it adds no space until
    // another child is added.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = "为了保障App的正常运行，我们可能会申请以下权限。您可以在系统设置中管理这些权限。",
            style = MaterialTheme.typography.bodyMedium.copy(
                color = AppColors.body,
                lineHeight = 22.sp
            )
        )
    }
}
