/*
 * Renders a fixed membership-benefits block inside a parent column: a bold 14sp heading in the
 * theme's heading color, a 10dp gap, then four BenefitItem rows. The text is hard-coded, so the
 * block has no inputs and never changes.
 */
package com.meldadex.ledger.ui.profile

import theme.AppColors
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ColumnScope.MembershipBenefitsSection() {
    // The inner Column has its own 14dp padding, so the heading and items are inset regardless of
    // how the parent ColumnScope lays them out.
    Column(
        modifier = Modifier.padding(14.dp)
    ) {
        Text(
            text = "会员权益",
            style = MaterialTheme.typography.titleSmall.copy(
                color = AppColors.heading,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp
            )
        )
        Spacer(Modifier.height(10.dp))

        // Rows appear top to bottom in call order, so adding or reordering a benefit means editing
        // these calls directly.
        BenefitItem("云端存储所有历史记账数据")
        BenefitItem("多设备数据实时同步")
        BenefitItem("数据永不丢失，换机无忧")
        BenefitItem("支持数据恢复")
    }
}
