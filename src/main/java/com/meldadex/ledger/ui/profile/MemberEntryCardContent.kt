/*
 * Draws the membership entry row of the profile screen: a star badge, a two-line text block and a
 * pill-shaped action label on the right. Every color and text choice branches on isMember. Members
 * see their title and remaining time. Non-members see a sign-up prompt whose second line depends
 * on pendingCount. Inputs are fixed constructor values read by invoke, so a change to any of them
 * needs a new instance.
 */
package com.meldadex.ledger.ui.profile

import theme.AppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * activeColor fills the badge for members and the solid button for non-members. inactiveColor is
 * used only for the non-member badge. accentColor colors the member title and the member button
 * text.
 */
class MemberEntryCardContent(
    private val isMember: Boolean,
    private val activeColor: Color,
    private val inactiveColor: Color,
    private val title: String,
    private val accentColor: Color,
    private val remainingDays: Int,
    private val pendingCount: Int
) {
    /**
     * Display only: no click handling is attached anywhere in this row.
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧：星标 + 标题 + 说明
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 星标图标
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            if (isMember) activeColor else inactiveColor,
                            RoundedCornerShape(8.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text("⭐", fontSize = 20.sp)
                }

                Spacer(modifier = Modifier.width(12.dp))

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (isMember) {
                        // 会员用户
                        Text(
                            text = title,
                            color = accentColor,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // Int.MAX_VALUE replaces the day count with the permanent-validity text;
                        // any other value, for example 30, renders as 剩余30天.
                        Text(
                            text = if (remainingDays == Int.MAX_VALUE) "永久有效" else "剩余${remainingDays}天",
                            color = AppColors.secondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    } else {
                        // 非会员用户
                        Text(
                            text = "开通会员",
                            color = AppColors.primary,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // Any positive pendingCount, for example 3, shows the count of records
                        // awaiting restore in activeColor. Zero or a negative value falls back to
                        // the cloud-storage line in the secondary color.
                        Text(
                            text = if (pendingCount > 0) "您有${pendingCount}条数据待恢复" else "解锁云端无限存储",
                            color = if (pendingCount > 0) activeColor else AppColors.secondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }

            // 右侧：续费/立即开通按钮
            Box(
                modifier = Modifier
                    .background(
                        if (isMember) activeColor.copy(alpha = 0.2f) else activeColor,
                        RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Members get an activeColor pill at 20% alpha with renewal text in accentColor.
                // Non-members get a solid activeColor pill with white text for opening membership.
                Text(
                    text = if (isMember) "续费" else "立即开通",
                    color = if (isMember) accentColor else Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}
