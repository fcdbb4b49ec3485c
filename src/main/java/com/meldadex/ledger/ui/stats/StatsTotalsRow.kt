/*
 * Lays out three summary items across a padded full-width row: income, expense, and a net figure
 * computed from them, each with its own label and an AppColors color.
 */
package com.meldadex.ledger.ui.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** Row summarising income, expense and the resulting net amount. */
fun StatsTotalsRow(
    uiState: State<StatsUiState>
): @Composable ColumnScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        SummaryItem("\u6536\u5165\u5408\u8ba1", uiState.value.income, AppColors.incomeColor)
        SummaryItem("\u652f\u51fa\u5408\u8ba1", uiState.value.expense, AppColors.expenseColor)
        // Net is derived here rather than read from uiState, e.g. income 500.0 and expense 720.0
        // give -220.0.
        val net = uiState.value.income - uiState.value.expense
        // A zero or positive net uses the income color and a negative one the expense color, so a
        // break-even of 0.0 shows as income.
        SummaryItem(
            "\u51c0\u6536\u5165",
            net,
            if (net >= 0.0) AppColors.incomeColor else AppColors.expenseColor
        )
    }
}
