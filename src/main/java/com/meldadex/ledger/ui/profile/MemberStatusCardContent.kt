/*
 * Draws a full-width membership status card for one MemberInfo, called like a function through the
 * object's invoke operator. isMember drives both the background gradient and the body text.
 * Members see an expiry line. Non-members see fixed notes comparing cloud and local data, plus an
 * optional archive warning. The header row with the star icon and the getMemberTypeName text is
 * shown in both cases.
 */
package com.meldadex.ledger.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.meldadex.ledger.data.MemberInfo

object MemberStatusCardContent {
    @Composable
    operator fun invoke(memberInfo: MemberInfo) {
        // 会员状态（无论是否会员都显示）
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        if (memberInfo.isMember) {
                            // Members get a gradient from primaryColor to highlightColor, and
                            // everyone else gets two fixed grey tones. linearGradient with no
                            // offsets runs from the top-left corner to the bottom-right.
                            listOf(primaryColor, highlightColor)
                        } else {
                            listOf(Color(0xFF78909C), Color(0xFF546E7A))
                        }
                    )
                )
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null contentDescription marks the star as decorative, so accessibility
                    // services skip it and read only the type name beside it.
                    Icon(
                        imageVector = Icons.Default.Star,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = memberInfo.getMemberTypeName(),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                if (memberInfo.isMember) {
                    // Days is fetched before the branch, so it is computed even when memberType 4
                    // ignores it.
                    val days = memberInfo.getRemainingDays()
                    // memberType 4 shows fixed text with no date. Any other member type shows the
                    // formatted expiry and the day count; for example, 12 remaining days ends the
                    // line with 剩余12天.
                    val daysText = if (memberInfo.memberType == 4) {
                        "永久有效"
                    } else {
                        "有效期至 ${memberInfo.getExpireTimeFormatted()}（剩余${days}天）"
                    }
                    Text(
                        text = daysText,
                        color = Color.White.copy(alpha = 0.9f),
                        style = MaterialTheme.typography.bodySmall
                    )
                } else {
                    // 非会员：展示云端与本地的差异
                    Column {
                        // Non-members always see these two fixed lines, the second at slightly
                        // lower alpha (0.85 against 0.9).
                        Text(
                            text = "✓ 本地记账功能完整可用",
                            color = Color.White.copy(alpha = 0.9f),
                            style = MaterialTheme.typography.labelSmall
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text = "✗ 云端仅保留最近30天数据",
                            color = Color.White.copy(alpha = 0.85f),
                            style = MaterialTheme.typography.labelSmall
                        )
                        // The warning and its spacer appear only when archivedCount is above zero,
                        // so a count of 0 leaves just the two fixed lines.
                        if (memberInfo.archivedCount > 0) {
                            Spacer(modifier = Modifier.height(4.dp))
                            // Yellow text with medium weight sets the archive count apart from the
                            // white lines above it.
                            Text(
                                text = "⚠ 您有 ${memberInfo.archivedCount} 条数据已归档，开通会员可恢复",
                                color = Color(0xFFFFEB3B),
                                style = MaterialTheme.typography.labelSmall,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }
        }

    }
}
