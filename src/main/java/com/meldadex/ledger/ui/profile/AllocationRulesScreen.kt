/*
 * Shows the allocation rules page: a top bar with a back action over one scrolling column. The
 * column holds the rules content first, then two cards with the allocation-by-days note and the
 * rule section. Each block only receives either the Scaffold padding or its card's scope.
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
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * 分摊规则说明: the calculation rules, then the allocation-by-days note and its worked example, in
 * one scrolling column.
 */
@Composable
fun AllocationRulesScreen(onBack: () -> Unit) {
    Scaffold(
        topBar = { ScreenTopBar("分摊规则说明", onBack) },
        containerColor = AppColors.background
    ) { padding ->
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // Only this first block receives the Scaffold padding; the outer Column applies none
            // of it, so the top-bar offset depends on this block.
            AllocationRulesContent(padding)
            Column(
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
                ) {
                    // The card's ColumnScope is passed on, so the note lays out its parts as
                    // children of the card's column.
                    AllocationRulesNoteLambda(this)
                }
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
                ) {
                    AllocationRulesSection()
                }
            }
        }
    }
}
