/*
 * Lays out the feedback screen as a full-size, vertically spaced column holding two rounded cards
 * on the card colour. The first card hosts CwsFeedbackContent and receives the caller's Context.
 * The second hosts CwsAboutAppContent, which needs no arguments.
 */
package com.meldadex.ledger.ui.profile

import theme.AppColors
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
 fun FeedbackScreenContent(context: Context, values: PaddingValues) {
    // The insets from values are applied before the fixed 16 by 8 dp padding, so that margin is
    // added inside the inset area; swapping the modifier order would change where the cards start.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(values)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 意见反馈卡片
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.card)
        ) {
            // The context is only passed through to CwsFeedbackContent; this layout does not use
            // it itself.
            CwsFeedbackContent(context = context)
        }

        // 关于我们卡片
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.card)
        ) {
            CwsAboutAppContent()
        }
    }
}
