/*
 * Renders a fixed page explaining how expense splits and shared income are calculated: a heading,
 * then one card for expense rules and one for income settlement. Nothing here reads or holds
 * state, and every string is a literal, so changing the rules shown means editing this text. The
 * caller's PaddingValues are applied before the page's own insets, so content stays clear of
 * whatever the caller reserved that space for.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** 费用分摊计算规则 */
@Composable
internal fun AllocationRulesContent(values: PaddingValues) {
    // Modifier order matters: background comes before both paddings, so the colour fills the whole
    // area, including the part under the caller's insets. The two paddings then add up, so a top
    // inset of 56dp plus the 8dp vertical padding puts the heading 64dp down.
    Column(
        Modifier.fillMaxSize().background(AppColors.background).padding(values).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "费用分摊计算规则",
            style = MaterialTheme.typography.bodyLarge,
            color = AppColors.textPrimary
        )

        // 规则卡片1：支出计算
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
        ) {
            // Inner padding keeps text 16dp from the card's rounded edges, and rows inside are
            // spaced 8dp apart, half the 16dp gap between cards.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = "支出计算：",
                    style = MaterialTheme.typography.titleSmall,
                    color = AppColors.textPrimary
                )
                Text(
                    text = "• 如果我分摊所有用户（全员模式），金额将计算为【实际支出金额 ÷ 总人数】，由于各人员分摊金额略有尾数或误差，差值将由支付方承担。",
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.textPrimary
                )
                Text(
                    text = "• 如果我选择指定用户进行特定分摊，金额将直接根据指定用户的分摊比例精确计算。",
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.textPrimary
                )
            }
        }

        // 规则卡片2：收入结算
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = "收入结算：",
                    style = MaterialTheme.typography.titleSmall,
                    color = AppColors.textPrimary
                )
                Text(
                    text = "• 在一笔经过该分类进行\"【我】分摊收入\"的交易流水中，其最终的结算实现比例为【我的分摊份额占该单笔总收入的特定百分比】（这一比例由交易发生时设置的分摊金额锁定）。",
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.textPrimary
                )
                // The point of this line in numbers: 10% of a 100 total is 10, while 20% of a 30
                // total is 6, so percentages in a 1:2 ratio need not give amounts in a 1:2 ratio.
                Text(
                    text = "• 【不一定平分】：需要注意的是，由于不同交易流水的总额不同，如果 A 分摊 10%、B 分摊 20%，那么绝对值上我们的分摊金额、以及总额并不一定是 1:2 的关系。",
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.textPrimary
                )
                Text(
                    text = "• 由于每一笔交易的比例都在变化，系统会在每一次作为【我分摊收入】时，单笔计算应得结算利润并累加至月度百分比结算利润中（按月聚合统计），从而为您提供精确的月度综合收益数字。",
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.textPrimary
                )
            }
        }
    }
}
