/*
 * Shows a fixed note explaining allocation mode as a stateless singleton composable. It has an
 * intro sentence and two formula lines, stacked with 8 dp gaps inside 16 dp padding, all in the
 * body text colour and bodyMedium style.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Being an object with no fields, a single instance serves every call, and each recomposition
 * draws the same three texts.
 */
internal object AllocationRulesNoteLambda : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "在分摊模式下，费用将按实际使用天数均匀分配到各个月份。具体计算方式如下：",
                color = AppColors.bodyText,
                style = MaterialTheme.typography.bodyMedium
            )
            // States the daily rate: for example, a total of 300 spread over 30 days of use gives
            // 10 per day.
            Text(
                text = "· 总金额 ÷ 总使用天数 = 每日分摊金额",
                color = AppColors.bodyText,
                style = MaterialTheme.typography.bodyMedium
            )
            // Continuing the example, a month with 12 days of use gets 10 × 12 = 120, so the
            // monthly shares add back up to the total when their days sum to the total days.
            Text(
                text = "· 每月分摊金额 = 每日分摊金额 × 当月实际使用天数",
                color = AppColors.bodyText,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
