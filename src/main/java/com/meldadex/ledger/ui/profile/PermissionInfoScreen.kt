/*
 * Shows the 权限说明 screen as a scrolling column of two cards under the shared ScreenTopBar. The
 * first card holds PermissionInfoSection. The second runs PermissionInfoBodyLambda, which draws
 * PermissionItem rows with a divider between them.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppColors

/** 权限说明: the notice, then one row per permission the app asks for. */
@Composable
fun PermissionInfoScreen(onBack: () -> Unit) {
    // The Scaffold padding is applied before verticalScroll and the 16/8 dp padding after it, so
    // content starts below the top bar while the inner margin scrolls with the cards.
    Scaffold(
        topBar = { ScreenTopBar("权限说明", onBack) },
        containerColor = AppColors.background
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Both cards share width, 12 dp corners and cardBackground; only their content
            // differs.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
            ) {
                PermissionInfoSection()
            }
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
            ) {
                // The card's content lambda has a ColumnScope receiver, so this passes that scope
                // straight to PermissionInfoBodyLambda's invoke.
                PermissionInfoBodyLambda(this)
            }
        }
    }
}

/** One permission: its name, then what it is used for. */
@Composable
fun PermissionItem(name: String, description: String) {
    // spacedBy(4.dp) keeps the name and description 4 dp apart; the 16/12 dp padding insets each
    // row inside its card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The name uses titleSmall, medium weight and textPrimary, and the description below uses
        // bodySmall and textSecondary, so they read as heading and detail.
        Text(text = name, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Medium, color = AppColors.textPrimary)
        Text(text = description, style = MaterialTheme.typography.bodySmall, color = AppColors.textSecondary)
    }
}
