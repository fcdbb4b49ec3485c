/*
 * Renders a fixed worked example of spreading one purchase's cost over the days it is used, as a
 * four-column table of month, days, amount and formula. The header and the data rows go through
 * rowWeights, which gives each column an equal share of the width, and AllocationRow fixes the
 * plain style for data rows. The total row is laid out inline because it mixes bold and regular
 * cells. Every figure is a literal string and nothing is computed.
 */
package com.meldadex.ledger.ui.profile

import theme.AppColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** Compose UI 片段：分摊规则说明表的行组件。 */
object AllocationRulesUi {
    /** 表格的一行，用于分摊规则示例展示 */
    @Composable
    fun rowWeights(
        month: String,
        days: String,
        amount: String,
        formula: String,
        isHeader: Boolean,
        style: TextStyle
    ) {
        // Header rows get 4dp of padding above and below, and data rows get none, so the body rows
        // sit close under the header.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = if (isHeader) 4.dp else 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each of the four cells takes weight(1f), so the row width is split equally and the
            // columns line up from row to row whatever the text length. The total row in
            // AllocationRulesSection repeats these weights, so changing one here would misalign
            // the two.
            Text(
                text = month,
                modifier = Modifier.weight(1f),
                color = AppColors.textPrimary,
                style = style,
                textAlign = TextAlign.Center
            )
            Text(
                text = days,
                modifier = Modifier.weight(1f),
                color = AppColors.textPrimary,
                style = style,
                textAlign = TextAlign.Center
            )
            Text(
                text = amount,
                modifier = Modifier.weight(1f),
                color = AppColors.textPrimary,
                style = style,
                textAlign = TextAlign.Center
            )
            Text(
                text = formula,
                modifier = Modifier.weight(1f),
                color = AppColors.textPrimary,
                style = style,
                textAlign = TextAlign.Center
            )
        }
    }

    /** 示例数据行 */
    @JvmStatic
    @Composable
    fun AllocationRow(
        month: String,
        days: String,
        amount: String,
        formula: String
    ) {
        // Data rows always use plain bodySmall; the header calls rowWeights directly with its own
        // bold style.
        rowWeights(
            month = month,
            days = days,
            amount = amount,
            formula = formula,
            isHeader = false,
            style = MaterialTheme.typography.bodySmall
        )
    }

    /** The allocation rules screen, for Java callers of AllocationRulesUi. */
    @JvmStatic
    @Composable
    fun AllocationRulesScreen(onBack: () -> Unit) {
        // The name is fully qualified because, inside this object, an unqualified call would
        // resolve to this member itself and recurse forever instead of reaching the top-level
        // screen.
        com.meldadex.ledger.ui.profile.AllocationRulesScreen(onBack)
    }
}

/** 分摊规则说明表 */
@Composable
fun AllocationRulesSection() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "示例：2025年12月10日花费1000元购买香水，使用期限100天（从12月15日开始计算）",
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.bodyMedium
        )
        // Together with the column's spacedBy(8dp), this spacer leaves 8 + 8 + 8 = 24dp between
        // the intro text and the header row.
        Spacer(modifier = Modifier.height(8.dp))
        AllocationRulesUi.rowWeights(
            month = "月份",
            days = "分摊天数",
            amount = "分摊金额",
            formula = "计算说明",
            isHeader = true,
            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold)
        )
        // The rows follow a daily rate of 1000 ÷ 100 = 10: 17, 31 and 28 days leave 100 − 76 = 24
        // for the last month, so 170 + 310 + 280 + 240 = 1000. Editing any row means updating the
        // intro text and the total row by hand.
        AllocationRulesUi.AllocationRow("12月", "17天", "170", "(1000÷100)×17")
        AllocationRulesUi.AllocationRow("1月", "31天", "310", "(1000÷100)×31")
        AllocationRulesUi.AllocationRow("2月", "28天", "280", "(1000÷100)×28")
        AllocationRulesUi.AllocationRow("3月", "24天", "240", "(1000÷100)×24")
        // The total row is written out inline because only its label is bold, while rowWeights
        // applies one style to all four cells; it also uses 8dp top padding instead of the
        // header's 4dp vertical padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "总计",
                modifier = Modifier.weight(1f),
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center
            )
            Text(
                text = "100天",
                modifier = Modifier.weight(1f),
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
            Text(
                text = "1000",
                modifier = Modifier.weight(1f),
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
            Text(
                text = "验证总金额等于原金额",
                modifier = Modifier.weight(1f),
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
        }
    }
}
